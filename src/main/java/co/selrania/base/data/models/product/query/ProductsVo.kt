/*
 * Serializable product result set with facets and a total count; each field defaults to null when
 * absent.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class ProductsVo(
    val facets: FacetsAttributeVo? = null,
    val products: List<ProductVo>? = null,
    val totalProducts: Long? = null
)
