/*
 * Serializable pair of optional usage limits; absent JSON keys decode as null.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class MobileUsageLimitsVo(
    val outOfBundle: MobileUsageLimitVo? = null,
    val premiumService: MobileUsageLimitVo? = null
)
