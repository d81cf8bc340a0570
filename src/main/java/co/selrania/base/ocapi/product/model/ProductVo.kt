/*
 * Serializable product record whose identifier and productType both default to null.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductVo(
    val identifier: String? = null,
    val productType: String? = null,
)
