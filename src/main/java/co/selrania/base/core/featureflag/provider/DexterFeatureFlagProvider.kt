/*
 * Serves flag values from FeatureFlagPrefsManager at PRIORITY_MAX, gated by the stored master
 * switch. When that switch is on, hasFeature answers true for every flag, so isFeatureEnabled then
 * returns the stored value or the flag's default.
 */
package co.selrania.base.core.featureflag.provider

import android.content.Context

import co.selrania.base.core.featureflag.manager.FeatureFlagPrefsManager
import co.selrania.base.featureflag.FeatureFlag

class DexterFeatureFlagProvider(context: Context) : FeatureFlagProvider {
    /**
     * Lazy, so the preferences file is opened on first use rather than at construction.
     */
    private val prefsManager by lazy { FeatureFlagPrefsManager(context) }

    override val priority = FeatureFlagProvider.PRIORITY_MAX

    fun isProviderEnabled() = prefsManager.areDexterFeatureFlagsEnabled

    fun setProviderEnabled(value: Boolean) {
        prefsManager.areDexterFeatureFlagsEnabled = value
    }

    override fun hasFeature(feature: FeatureFlag): Boolean {
        return isProviderEnabled()
    }

    override fun isFeatureEnabled(feature: FeatureFlag): Boolean {
        return prefsManager.isFeatureEnabled(feature)
    }

    fun setFeatureEnabled(feature: FeatureFlag, enabled: Boolean) {
        prefsManager.setFeatureEnabled(feature, enabled)
    }
}
