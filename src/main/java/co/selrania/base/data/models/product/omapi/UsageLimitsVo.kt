/*
 * Groups two usage limits: premiumService must be present when decoding, while a missing
 * outOfBundle decodes as null.
 */
package co.selrania.base.data.models.product.omapi

import kotlinx.serialization.Serializable

@Serializable
data class UsageLimitsVo(
    val outOfBundle: UsageLimitVo? = null,
    val premiumService: UsageLimitVo,
)
