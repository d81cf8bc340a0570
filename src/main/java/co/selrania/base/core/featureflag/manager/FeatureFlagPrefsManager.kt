/*
 * Persists feature flag values in the "featureflags" preferences file, one boolean per flag key,
 * plus a master switch for the Dexter overrides.
 */
package co.selrania.base.core.featureflag.manager

import android.content.Context
import androidx.core.content.edit

import co.selrania.base.core.data.PreferenceManager
import co.selrania.base.data.boolean
import co.selrania.base.featureflag.FeatureFlag

private const val DEXTER_FF_ENABLED: String = "dexter_featureflags_enabled"

private const val FILENAME_TERMS: String = "featureflags"

class FeatureFlagPrefsManager(context: Context) : PreferenceManager(context, FILENAME_TERMS) {
    var areDexterFeatureFlagsEnabled by prefs.boolean(DEXTER_FF_ENABLED, false)

    /**
     * A flag that was never written falls back to its own defaultValue, not to false.
     */
    fun isFeatureEnabled(feature: FeatureFlag): Boolean = prefs.getBoolean(feature.key, feature.defaultValue)
    fun setFeatureEnabled(feature: FeatureFlag, enabled: Boolean) {
        prefs.edit { putBoolean(feature.key, enabled) }
    }
}
