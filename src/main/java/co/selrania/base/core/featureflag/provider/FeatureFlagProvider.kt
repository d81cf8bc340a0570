/*
 * Contract for a prioritized source of flag values.
 */
package co.selrania.base.core.featureflag.provider

import co.selrania.base.featureflag.FeatureFlag

interface FeatureFlagProvider {
    val priority: Int

    fun hasFeature(feature: FeatureFlag): Boolean

    fun isFeatureEnabled(feature: FeatureFlag): Boolean

    companion object {
        /**
         * PRIORITY_MAX is 0 and PRIORITY_MIN is 100, so the stronger name carries the smaller
         * number.
         */
        const val PRIORITY_MIN = 100
        const val PRIORITY_MAX = 0
        const val PRIORITY_MEDIUM = 10
    }
}
