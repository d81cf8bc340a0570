/*
 * Serializable email record, shown as an id, a purpose and a value; any field missing from the
 * input decodes as null.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class EmailIdVo(
    val id: String? = null,
    val purpose: String? = null,
    val value: String? = null,
)
