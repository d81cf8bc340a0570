/*
 * Holds one price: amount, currency code, type and optional discount values.
 */
package co.selrania.base.data.models.migration

import co.selrania.base.data.models.product.PriceType
import kotlinx.serialization.Serializable

/**
 * Null defaults let decoded input omit both discount fields.
 */
@Serializable
data class EligibleOptionPrice(
    val amount: Double,
    val amountDiscounted: Double? = null,
    val discountPercentage: Int? = null,
    val currencyCode : String,
    val type : PriceType
)
