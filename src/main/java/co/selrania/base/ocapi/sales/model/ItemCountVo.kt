/*
 * Holds an item count with identifying fields and an optional list of order items for
 * serialization.
 */
package co.selrania.base.ocapi.sales.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds when any field is missing from the input.
 */
@Serializable
data class ItemCountVo (
    val customerId      : String? = null,
    val id              : String? = null,
    val itemsCount      : Long? = null,
    val name            : String? = null,
    val orderItems      : List<OrderItemVo>? = null,
    val token           : String? = null
)
