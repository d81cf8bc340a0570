/*
 * Fills one flag row with its title, explanation and a switch read from the provider. A tap
 * anywhere on the row toggles that switch. The row is dimmed and disabled while the global switch
 * is off.
 */
package co.selrania.dexter

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import co.selrania.base.R
import co.selrania.base.core.featureflag.provider.FeatureFlagProvider
import co.selrania.base.featureflag.FeatureFlag

internal class FeatureFlagViewHolder<T : FeatureFlag>(
    val view: View,
    val provider: FeatureFlagProvider,
    val onCheckedChangeListener: (FeatureFlag, Boolean) -> Unit
) : RecyclerView.ViewHolder(view) {

    fun bind(feature: T, isEnabled: Boolean) {
        view.findViewById<AppCompatTextView>(R.id.txtTitle)
            .text = feature.title

        view.findViewById<AppCompatTextView>(R.id.txtBody)
            .text = feature.explanation

        view.findViewById<SwitchCompat>(R.id.btnSwitch).let {
            view.setOnClickListener { _ ->
                it.toggle()
            }

            // The old listener is cleared before isChecked is set, so rebinding a recycled row
            // does not fire the callback and save a value nobody chose.
            it.setOnCheckedChangeListener(null)
            it.isChecked = provider.isFeatureEnabled(feature)
            it.setOnCheckedChangeListener { _, isChecked ->
                this.onCheckedChangeListener(feature, isChecked)
            }
        }

        // A row whose isEnabled is false is drawn at 0.4 opacity, and the row itself and its
        // switch ignore taps.
        view.alpha = if (isEnabled) 1.0f else 0.4f
        view.isEnabled = isEnabled
        view.findViewById<SwitchCompat>(R.id.btnSwitch).isEnabled = isEnabled
    }
}
