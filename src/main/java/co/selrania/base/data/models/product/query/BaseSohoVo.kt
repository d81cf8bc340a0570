/*
 * Carries an attribute key and value, with its localized content, options and plans, as one
 * serializable record.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input missing any key still decodes.
 */
@Serializable
data class BaseSohoVo(
    val attributeKey: String? = null,
    val localizedContent: List<LocalizedContentVo>? = null,
    val options: List<TagFeaturesVo>? = null,
    val plans: List<BaseSohoPlanVo>? = null,
    val value: String? = null,
)
