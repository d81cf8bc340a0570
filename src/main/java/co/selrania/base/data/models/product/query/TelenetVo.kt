/*
 * Describes one product's prices, promotions, localized content, options and plans as a
 * kotlinx.serialization data holder with no logic of its own.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a payload that lacks any key still decodes,
 * leaving that field null.
 */
@Serializable
data class TelenetVo(
    val basicDiscountVatInclusive: Double? = null,
    val currency: String? = null,
    val discountedPriceAfterCashbackVatInclusive: Double? = null,
    val discountedPriceVatInclusive: Double? = null,
    val localizedContent: List<LocalizedContentVo>? = null,
    val onTopPromos: List<OnTopPromosVo>? = null,
    val options: List<TagFeaturesVo>? = null,
    val originalPriceAfterCashbackVatInclusive: Double? = null,
    val originalPriceVatInclusive: Double? = null,
    val plans: List<PlanVo>? = null
)
