/*
 * Binds an array of feature flags to rows inflated from li_featureflag and gives each holder the
 * shared provider and toggle callback. The global switch state is kept here and passed to every
 * bind, so all rows follow it.
 */
package co.selrania.dexter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.selrania.base.R
import co.selrania.base.core.featureflag.provider.FeatureFlagProvider
import co.selrania.base.featureflag.FeatureFlag

internal class FeatureFlagAdapter<T : FeatureFlag>(
    val items: Array<T>,
    val isGlobalSwitchCheckedParam: Boolean,
    val provider: FeatureFlagProvider,
    val onCheckedChangeListener: (FeatureFlag, Boolean) -> Unit
) : RecyclerView.Adapter<FeatureFlagViewHolder<T>>() {

    // Rebinds all items so they reflect the global switch state
    var isGlobalSwitchChecked: Boolean = isGlobalSwitchCheckedParam
        set(value) {
            field = value
            // Each row's alpha and enabled state depend on this value, so every row is rebound;
            // without this, visible rows would keep their old look.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureFlagViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_featureflag, parent, false)

        return FeatureFlagViewHolder(view, provider, onCheckedChangeListener)
    }

    override fun onBindViewHolder(holder: FeatureFlagViewHolder<T>, position: Int) =
        holder.bind(items[position], isGlobalSwitchChecked)
}
