/*
 * Holds a customer's usage limit settings and derives the allowed range for the premium service
 * limit. Instances are built only through from, which fixes the minimum at 0 and lowers the
 * maximum from 300 to the out-of-bundle limit when that limit is enabled, set and below 300.
 */
package co.selrania.base.data.models.usage

import co.selrania.base.data.models.product.ProductUsageLimitVo

/**
 * The private constructor forces callers through from, so the minimum and maximum always come from
 * the companion's derivation.
 */
class ActiveUsageLimits private constructor(
    val outOfBundleLimit: Int? = null,
    val premiumServiceLimit: Int? = null,
    val minPremiumServiceLimit: Int,
    val maxPremiumServiceLimit: Int,
    val isOutOfBundleLimitEnabled: Boolean,
    val productUsageLimitVo: ProductUsageLimitVo
) {
    override fun toString(): String =
        "ActiveUsageLimits(outOfBundleLimit=$outOfBundleLimit, premiumServiceLimit=$premiumServiceLimit, " +
            "minPremiumServiceLimit=$minPremiumServiceLimit, maxPremiumServiceLimit=$maxPremiumServiceLimit, " +
            "isOutOfBundleLimitEnabled=$isOutOfBundleLimitEnabled, productUsageLimitVo=$productUsageLimitVo)"

    companion object {
        private const val MIN_PREMIUM_SERVICE_LIMIT = 0
        private const val MAX_PREMIUM_SERVICE_LIMIT = 300

        fun from(
            premiumServiceLimit: Int?,
            outOfBundleLimit: Int?,
            isOutOfBundleLimitEnabled: Boolean,
            productUsageLimitVo: ProductUsageLimitVo
        ): ActiveUsageLimits {
            // The out-of-bundle limit caps the premium service maximum when it is lower
            val maxLimit = if (isOutOfBundleLimitEnabled && outOfBundleLimit != null &&
                outOfBundleLimit < MAX_PREMIUM_SERVICE_LIMIT
            ) {
                // Example: enabled with an outOfBundleLimit of 120 gives a maximum of 120; with
                // 450 the maximum stays 300.
                outOfBundleLimit
            } else {
                MAX_PREMIUM_SERVICE_LIMIT
            }
            // premiumServiceLimit is stored as given, without clamping to the derived range.
            return ActiveUsageLimits(
                outOfBundleLimit = outOfBundleLimit,
                premiumServiceLimit = premiumServiceLimit,
                minPremiumServiceLimit = MIN_PREMIUM_SERVICE_LIMIT,
                maxPremiumServiceLimit = maxLimit,
                isOutOfBundleLimitEnabled = isOutOfBundleLimitEnabled,
                productUsageLimitVo = productUsageLimitVo
            )
        }
    }
}
