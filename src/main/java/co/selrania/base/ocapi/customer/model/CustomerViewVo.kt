/*
 * Holds a serializable customer view whose five fields are all nullable and default to null.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

/**
 * Because every field has a default, kotlinx.serialization can decode input that omits any of
 * them.
 */
@Serializable
data class CustomerViewVo(
    val badPayerFlag: String? = null,
    val products: List<ProductVo>? = null,
    val recontactor: Boolean? = null,
    val serviceSegment: String? = null,
    val tickets: List<TicketVo>? = null
)
