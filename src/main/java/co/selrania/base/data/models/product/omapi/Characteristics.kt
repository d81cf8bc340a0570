/*
 * Serializable price data with VAT-excluded and VAT-included sales prices; every field defaults to
 * null when absent.
 */
package co.selrania.base.data.models.product.omapi

import kotlinx.serialization.Serializable

@Serializable
data class Characteristics(
    val prices: PriceVo? = null,
    val salespricevatexcl: Salesprice? = null,
    val salespricevatincl: Salesprice? = null
)
