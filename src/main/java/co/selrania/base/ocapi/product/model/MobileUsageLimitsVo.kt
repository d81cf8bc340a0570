/*
 * Serializable holder of two optional usage limits; each stays null when missing from decoded
 * data.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class MobileUsageLimitsVo(
    val outOfBundle: MobileUsageLimitVo? = null,
    val premiumService: MobileUsageLimitVo? = null
)
