/*
 * Stores feature flags in the "featureflags" preferences file. One boolean switch defaults to off.
 * Each flag is a boolean kept under its feature's key, and an unset flag falls back to its
 * feature's default.
 */
package co.selrania.base.featureflag

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.edit
import co.selrania.base.core.data.PreferenceManager
import co.selrania.base.core.data.boolean

private const val FILENAME_TERMS = "featureflags"
private const val DEXTER_FF_ENABLED = "dexter_featureflags_enabled"

@SuppressLint("CommitPrefEdits")
internal class FeatureFlagPrefsManager(context: Context) : PreferenceManager(context, FILENAME_TERMS) {
    /**
     * Delegated property that reads and writes the switch in the preferences file. It is false
     * until it is set.
     */
    var areDexterFeatureFlagsEnabled by prefs.boolean(DEXTER_FF_ENABLED, false)

    /**
     * Returns the feature's own default until a value has been written under its key.
     */
    fun isFeatureEnabled(feature: Feature): Boolean = prefs.getBoolean(feature.key, feature.defaultValue)

    fun setFeatureEnabled(feature: Feature, enabled: Boolean) {
        // The androidx edit helper applies the change without committing synchronously.
        prefs.edit {
            putBoolean(feature.key, enabled)
        }
    }
}
