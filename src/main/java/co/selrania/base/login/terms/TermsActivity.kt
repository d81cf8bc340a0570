/*
 * Shows the terms text and a single accept button. Tapping the button records acceptance through
 * PrivacyManager, which also enables tracking. It then opens onboarding or login, depending on a
 * runtime feature flag, and closes this screen. Before onCreate runs, attachBaseContext applies
 * the app language, so all of the screen's strings resolve in that language.
 */
package co.selrania.base.login.terms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import co.selrania.base.R
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.util.getLanguage
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.login.view.LoginActivity
import co.selrania.base.mobileonboarding.MOActivity
import co.selrania.base.model.Text
import co.selrania.base.ui.component.button.PrimaryButtonView
import co.selrania.base.ui.component.text.SpannedTextModel
import co.selrania.base.ui.component.text.SpannedTextView
import dev.chrisbanes.insetter.applyInsetter
import org.koin.android.ext.android.inject
import java.util.Locale

class TermsActivity : AppCompatActivity(R.layout.login_fragment_terms) {
    /**
     * Koin resolves this lazily, on its first use in the click listener.
     */
    private val privacyManager: PrivacyManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the content draw edge to edge; the insetter below keeps the button clear of the
        // system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        findViewById<SpannedTextView>(R.id.termsBody).bind(
            SpannedTextModel(
                Text.fromStringRes(R.string.login_terms_body)
            )
        )

        val bottomSubmissionBtn = findViewById<PrimaryButtonView>(R.id.bottomSubmissionRowButton)
        // The bottom margin grows by the navigation bar, status bar and keyboard insets, so the
        // button stays visible above them.
        bottomSubmissionBtn.applyInsetter {
            type(navigationBars = true, statusBars = true, ime = true) {
                margin(bottom = true)
            }
            // Passing false leaves the insets available to other views.
            consume(false)
        }
        bottomSubmissionBtn.setLabel(Text.fromStringRes(R.string.login_terms_btn_accept))
        bottomSubmissionBtn.setOnClickListener {
            // Set before navigating, so the flag is stored and tracking is enabled before the next
            // screen starts.
            privacyManager.hasTermsBeenAccepted = true

            if (RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.MobileOnboarding)) {
                MOActivity.startActivity(this)
            } else {
                LoginActivity.startActivity(this)
            }

            // Finishing removes the terms screen from the back stack, so Back does not return to
            // it.
            finish()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        val config = newBase.resources.configuration
        // The locale tag comes from getLanguage, so resources load in the app's chosen language
        // rather than the device default.
        config.setLocale(Locale.forLanguageTag(newBase.getLanguage().value))

        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, TermsActivity::class.java))
        }
    }
}
