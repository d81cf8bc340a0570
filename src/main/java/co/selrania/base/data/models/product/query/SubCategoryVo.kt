/*
 * Holds a serializable sub-category; each field defaults to null, so keys absent from the input
 * decode as null.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class SubCategoryVo(
    val code: String? = null,
    val localizedContent: List<LocalizedContentVo>? = null,
    val name: String? = null,
    val sortOrder: Long? = null,
)
