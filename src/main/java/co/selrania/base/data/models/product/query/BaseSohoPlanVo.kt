/*
 * Holds one plan's prices, currency, customer-eligibility flags and product code as a
 * kotlinx-serializable value.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that omits any of these fields.
 */
@Serializable
data class BaseSohoPlanVo(
    val currency: String? = null,
    val discountedPriceVatExclusive: Double? = null,
    val externalProductCode: String? = null,
    val forExistingCustomer: Boolean? = null,
    val forNewCustomer: Boolean? = null,
    val originalPriceVatExclusive: Double? = null,
    val priceAfterCashbackVatInclusive: Double? = null,
    val specurl: String? = null
)
