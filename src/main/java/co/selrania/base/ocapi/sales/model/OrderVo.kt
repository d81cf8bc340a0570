package co.selrania.base.ocapi.sales.model

import kotlinx.serialization.Serializable

/**
 * Order object representation.
 * @property orderItem Order items.
 */

@Serializable
data class OrderVo (
  val orderItem: List<OrderItemVo>? = null
)
