/*
 * Holds optional tag feature values (dates, cashback, promo, order descriptions, a flag) for
 * kotlinx.serialization; every field defaults to null, so a missing key decodes to null instead of
 * failing.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class TagFeaturesVo(
    val attributeKey: String? = null,
    val backOrderDescription: BackOrderDescriptionVo? = null,
    val backOrderWindow: String? = null,
    val cashbackAmount: Double? = null,
    val endDate: String? = null,
    val localizedContent: List<LocalizedContentVo>? = null,
    val preOrderDescription: PreOrderDescriptionVo? = null,
    val promoDescription: PromoDescriptionVo? = null,
    val promoImage: PromoImageVo? = null,
    val promoURL: PromoUrlVo? = null,
    val startDate: String? = null,
    val value: Boolean? = null
)
