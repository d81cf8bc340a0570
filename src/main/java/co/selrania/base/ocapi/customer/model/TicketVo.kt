/*
 * Carries one ticket's category, dates, id and status as plain strings for kotlinx serialization.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any key still decodes.
 */
@Serializable
data class TicketVo(
    val category: String? = null,
    val creationDate: String? = null,
    val dueDate: String? = null,
    val id: String? = null,
    val status: String? = null,
    val subCategory: String? = null
)
