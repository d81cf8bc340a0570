/*
 * Feature-flag provider with the top priority that serves values stored in preferences. It reports
 * every feature as present while its enabled switch is on, and it also exposes setters for the
 * switch and for each flag.
 */
package co.selrania.base.featureflag

import android.content.Context
import co.selrania.base.featureflag.FeatureFlagProvider.Companion.PRIORITY_MAX

class DexterFeatureFlagProvider(context: Context) : FeatureFlagProvider {
    /**
     * 0, the value named as the maximum priority.
     */
    override val priority: Int = PRIORITY_MAX

    /**
     * Created on first use, so the preferences are not opened while the provider is being built.
     */
    private val prefsManager: FeatureFlagPrefsManager by lazy {
        FeatureFlagPrefsManager(context)
    }

    fun isProviderEnabled() = prefsManager.areDexterFeatureFlagsEnabled
    fun setProviderEnabled(value: Boolean) {
        prefsManager.areDexterFeatureFlagsEnabled = value
    }

    /**
     * Ignores which feature is passed, so it covers all features or none.
     */
    override fun hasFeature(feature: Feature): Boolean = isProviderEnabled()

    override fun isFeatureEnabled(feature: Feature) = prefsManager.isFeatureEnabled(feature)
    fun setFeatureEnabled(feature: Feature, enabled: Boolean) {
        prefsManager.setFeatureEnabled(feature, enabled)
    }
}
