/*
 * Optional product attributes as nullable strings; fields missing from serialized input decode to
 * null.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductDetailsVo(
    val brand: String? = null,
    val category: String? = null,
    val contractType: String? = null,
    val productType: String? = null,
    val status: String? = null
)
