/*
 * Serializable record of a failed order; any field missing from the input decodes as null, and
 * dateCreated stays an unparsed string.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class FailedOrderHistoryVo(
    val dateCreated: String? = null,
    val id: String? = null,
    val orderNumber: String? = null,
    val status: String? = null,
)
