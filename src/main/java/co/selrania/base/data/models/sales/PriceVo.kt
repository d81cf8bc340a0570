/*
 * Holds a price breakdown as nullable text amounts, plus optional nested instances of the same
 * type for the tax-exclusive and tax-inclusive figures.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so the generated serializer treats each key as optional and
 * decodes a missing key as null.
 */
@Serializable
data class PriceVo (
    val currency: String? = null,
    val deliveryCharge : String? = null,
    val discountPrice : String? = null,
    val netAmount : String? = null,
    val oneTimeDiscount : String? = null,
    val oneTimeDiscounted : String? = null,
    val oneTimeDiscountedOnNextInvoice : String? = null,
    val oneTimeTotal : String? = null,
    val recurrentDiscount : String? = null,
    val recurrentDiscounted : String? = null,
    val recurrentTotal : String? = null,
    val taxExclPrices : PriceVo? = null,
    val taxInclPrices : PriceVo? = null,
    val terminationCharge: String? = null,
    val upfrontTotal: String? = null,
    val value: String? = null
)
