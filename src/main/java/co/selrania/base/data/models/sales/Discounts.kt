/*
 * Pairs a PriceVo with a specurl string, each left null when missing from decoded input.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class Discounts(
    val prices: PriceVo? = null,
    val specurl: String? = null
)
