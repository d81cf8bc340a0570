/*
 * Serializable endpoint record whose fields all default to null, so absent keys still decode.
 */
package co.selrania.base.ocapi.contact.model

import kotlinx.serialization.Serializable

@Serializable
data class RestEndpointVo(
    val bean: String? = null,
    val endPoint: RestSpecificationVo? = null,
    val method: String? = null,
    val privileges: List<PrivilegeVo>? = null
)
