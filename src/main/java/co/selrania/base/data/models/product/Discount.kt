/*
 * Serializable discount that pairs optional prices with a specurl string, each null when absent.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class Discount(
    val prices: PriceVo? = null,
    val specurl: String? = null
)
