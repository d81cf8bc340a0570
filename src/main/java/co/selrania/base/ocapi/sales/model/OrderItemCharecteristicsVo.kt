package co.selrania.base.ocapi.sales.model


import co.selrania.base.data.models.sales.CharecteristicsVo
import kotlinx.serialization.Serializable

/**
 * Characteristics information for an order item.
 * @property chars Basic characteristics of the orderitem.
 */

@Serializable
data class OrderItemCharecteristicsVo (
  val chars: CharecteristicsVo? = null
)
