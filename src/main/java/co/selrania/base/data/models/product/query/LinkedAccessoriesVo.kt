/*
 * Holds an optional product id and sort order, decoded by kotlinx.serialization.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class LinkedAccessoriesVo(
    val productId: String? = null,
    val sortOrder: Long? = null
)
