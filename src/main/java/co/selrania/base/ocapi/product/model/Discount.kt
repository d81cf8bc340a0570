/*
 * Serializable discount pairing optional prices with a specurl string; both default to null.
 */
package co.selrania.base.ocapi.product.model

import co.selrania.base.data.models.product.PriceVo

import kotlinx.serialization.Serializable

@Serializable
data class Discount(
    val prices: PriceVo? = null,
    val specurl: String? = null,
)
