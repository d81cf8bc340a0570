/*
 * Serializable pair of optional DTV and mobile usage limits, each defaulting to null when absent.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductUsageLimitVo(
    val dtv: DtvUsageLimitVo? = null,
    val mobile: MobileUsageLimitsVo? = null
)
