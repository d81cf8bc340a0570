/*
 * Serializable sales line item that holds its order items; every field defaults to null, so
 * decoding accepts input where any key is missing.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class LineItemsVo(
    val acquisitionType: String? = null,
    val orderItems: List<OrderItemVo>? = null,
    val productIdentifier: String? = null,
    val publicateNumber: Boolean? = null,
    val type: String? = null,
)
