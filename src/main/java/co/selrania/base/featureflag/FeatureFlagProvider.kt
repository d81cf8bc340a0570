/*
 * Contract for a source of flag values. It says whether the source has a feature, what the flag's
 * value is, and its priority.
 */
package co.selrania.base.featureflag

interface FeatureFlagProvider {
    val priority: Int

    fun hasFeature(feature: Feature): Boolean
    fun isFeatureEnabled(feature: Feature): Boolean

    /**
     * Named so that 0 is the maximum priority and 100 the minimum.
     */
    companion object {
        const val PRIORITY_MAX = 0
        const val PRIORITY_MEDIUM = 10
        const val PRIORITY_MIN = 100
    }
}
