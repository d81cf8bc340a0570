/*
 * Carries a fleet product's VAT-exclusive prices, currency and recylingTaxes as a
 * kotlinx.serialization model.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input still decode.
 */
@Serializable
data class TelenetFleetVo (

    val basicDiscountVatExclusive : Double? = null,
    val currency : String? = null,
    val discountedPriceVatExclusive : Double? = null,
    val originalPriceVatExclusive : Double? = null,
    val recylingTaxes : RecylingTaxesVo? = null
)
