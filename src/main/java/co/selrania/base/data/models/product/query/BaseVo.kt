/*
 * Serializable product query record whose key, value, localized content, options and plans may
 * each be absent.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding accept input that omits any of these fields.
 */
@Serializable
data class BaseVo(
    val attributeKey: String? = null,
    val localizedContent: List<LocalizedContentVo>? = null,
    val options: List<TagFeaturesVo>? = null,
    val plans: List<PlanVo>? = null,
    val value: String? = null
)
