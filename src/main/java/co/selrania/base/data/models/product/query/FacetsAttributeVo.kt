/*
 * Models the facet groups returned with a product query, each group a nullable list or screen-size
 * value.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each key as optional when
 * decoding.
 */
@Serializable
data class FacetsAttributeVo (
    val categories: List<CategoryVo>? = null,
    val color: List<FacetsVo>? = null,
    val internalMemory: List<FacetsVo>? = null,
    val manBrand: List<FacetsVo>? = null,
    val operatingSystem: List<FacetsVo>? = null,
    val screenSize: ScreenSizeVo? = null
)
