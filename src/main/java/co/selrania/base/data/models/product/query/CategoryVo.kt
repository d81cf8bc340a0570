/*
 * Holds a serializable product category with localized content, sort order and subcategories.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any key is absent.
 */
@Serializable
data class CategoryVo(
    val code: String? = null,
    val localizedContent: List<LocalizedContentVo>? = null,
    val name: String? = null,
    val sortOrder: Long? = null,
    val subCategories: List<SubCategoryVo>? = null,
    val subCategory: SubCategoryVo? = null
)
