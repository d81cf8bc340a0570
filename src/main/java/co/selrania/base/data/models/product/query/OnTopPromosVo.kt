/*
 * Holds one product's on-top promotion as a kotlinx-serializable value; every field defaults to
 * null, so keys missing from the input decode as null.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/**
 * Both VAT-inclusive prices are nullable, so a missing price stays null rather than becoming zero.
 */
@Serializable
data class OnTopPromosVo(
    val currency: String? = null,
    val externalProductCode: String? = null,
    val onTopPromoDescription: OnTopPromoDescriptionVo? = null,
    val onTopPromoName: String? = null,
    val onTopPromoPriceVatInclusive: Double? = null,
    val promoPriceAfterCashbackVatInclusive: Double? = null
)
