/*
 * Lists every remote and local feature flag, each with its own switch, under one global switch,
 * and saves each change through DexterFeatureFlagProvider. Any toggle stores the new state first.
 * It then shows a lasting snackbar asking for a restart. The global state is pushed to the
 * adapter, so rows grey out and stop taking input while the provider is off.
 */
package co.selrania.dexter

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.selrania.base.R
import co.selrania.base.core.featureflag.flag.LocalFeatureFlag
import co.selrania.base.core.featureflag.provider.DexterFeatureFlagProvider
import co.selrania.base.core.playstorereview.PlayStoreReviewDestination
import co.selrania.base.core.playstorereview.PlayStoreReviewSheetManager
import co.selrania.base.featureflag.FeatureFlag
import co.selrania.base.featureflag.RemoteFeatureFlag

import com.google.android.material.snackbar.Snackbar

import kotlin.system.exitProcess

import org.koin.android.ext.android.inject

class FeatureFlagActivity : AppCompatActivity(R.layout.activity_featureflag) {

    val playStoreReviewSheetManager: PlayStoreReviewSheetManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.apply {
            title = "Feature flags"
            setDisplayHomeAsUpEnabled(true)
        }

        val provider = DexterFeatureFlagProvider(this)

        // Remote flags come first, then local ones; the spreads copy both enum arrays into one
        // FeatureFlag array for a single adapter.
        val items = arrayOf<FeatureFlag>(*RemoteFeatureFlag.values(), *LocalFeatureFlag.values())
        val adapter = FeatureFlagAdapter(items, provider.isProviderEnabled(), provider, { feature, isEnabled ->
            provider.setFeatureEnabled(feature, isEnabled)

            // Only enabling PlayStoreReviewPrompt opens the review sheet at once; other flags, or
            // disabling it, are only stored.
            if (isEnabled && feature is LocalFeatureFlag && feature == LocalFeatureFlag.PlayStoreReviewPrompt) {
                playStoreReviewSheetManager.openSheet(PlayStoreReviewDestination.PROMPT, this)
            }

            requestRestart()
        })

        findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }

        findViewById<SwitchCompat>(R.id.btnSwitchGlobal).apply {
            // The checked state is set before the listener exists, so this first assignment
            // neither saves nor asks for a restart.
            isChecked = provider.isProviderEnabled()
            setOnCheckedChangeListener { _, isChecked ->
                adapter.isGlobalSwitchChecked = isChecked
                provider.setProviderEnabled(isChecked)
                requestRestart()
            }
        }
    }

    private fun requestRestart() {
        // LENGTH_INDEFINITE keeps the snackbar until dismissed or replaced; its action ends the
        // whole process with exitProcess(-1).
        Snackbar.make(findViewById(R.id.recyclerView), "In order for changes to reflect please restart the app.", Snackbar.LENGTH_INDEFINITE)
            .setActionTextColor(Color.RED)
            .setAction(
                "Force Stop",
                View.OnClickListener { exitProcess(-1) })
            .show()
    }
}
