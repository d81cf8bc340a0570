/*
 * Serializable order holding an optional list of OrderItemVo entries, null by default.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class OrderVo(
    val orderItem: List<OrderItemVo>? = null
)
