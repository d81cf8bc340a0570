/*
 * Holds one plan's VAT-inclusive prices, currency, product code, specurl and new- or
 * existing-customer flags as a serializable value.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so input that lacks any key still decodes and
 * leaves that field null.
 */
@Serializable
data class PlanVo(
    val currency: String? = null,
    val discountedPriceVatInclusive: Double? = null,
    val externalProductCode: String? = null,
    val forExistingCustomer: Boolean? = null,
    val forNewCustomer: Boolean? = null,
    val originalPriceVatInclusive: Double? = null,
    val priceAfterCashbackVatInclusive: Double? = null,
    val specurl: String? = null
)
