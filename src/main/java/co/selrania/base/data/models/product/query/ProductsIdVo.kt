/*
 * Serializable wrapper for product ids; an absent list decodes as null.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class ProductsIdVo(
    val productIds: List<String>? = null
)
