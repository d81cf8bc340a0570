/*
 * Holds one product characteristic as a serializable data object: its attribute group and key,
 * value, unit, sort order and localized content.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so kotlinx.serialization treats every key as optional when
 * decoding.
 */
@Serializable
data class CharacteristicsVo(
    val attributeGroup: AttributeGroupVo? = null,
    val attributeKey: String? = null,
    val localizedContent: List<LocalizedContentVo>? = null,
    val sortOrder: Long? = null,
    val unit: String? = null,
    val value: String? = null,
)
