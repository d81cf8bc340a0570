/*
 * Order with optional id, status and tasks; absent fields decode to null.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductOrderVo(
    val id: String? = null,
    val status: String? = null,
    val tasks: List<TaskVo>? = null
)
