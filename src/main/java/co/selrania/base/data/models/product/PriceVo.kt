/*
 * Holds one price record as optional string amounts, nesting the same type for tax-exclusive and
 * tax-inclusive breakdowns.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding tolerates any absent key.
 */
@Serializable
data class PriceVo (
    val currency: String? = null,
    val discountPrice: String? = null,
    val earlyTerminationFee: String? = null,
    val oneTimeDiscount: String? = null,
    val oneTimeDiscounted: String? = null,
    val oneTimeTotal: String? = null,
    val recurrentDiscount: String? = null,
    val recurrentDiscounted: String? = null,
    val recurrentTotal: String? = null,
    val taxExclPrices: PriceVo? = null,
    val taxInclPrices: PriceVo? = null
)
