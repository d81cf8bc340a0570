/*
 * Serializable privilege with an optional type and an optional list of values.
 */
package co.selrania.base.ocapi.contact.model

import kotlinx.serialization.Serializable

@Serializable
data class PrivilegeVo(
    val type: String? = null,
    val values: List<String>? = null
)
