/*
 * Serializable attribute group with a code, localized content and sort order, each null when
 * missing from the input.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class AttributeGroupVo(
    val code: String? = null,
    val localizedContent: List<LocalizedContentVo>? = null,
    val sortOrder: Long? = null
)
