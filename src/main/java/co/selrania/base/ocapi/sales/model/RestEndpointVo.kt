/*
 * Serializable endpoint record; every field defaults to null, so absent keys decode as null.
 */
package co.selrania.base.ocapi.sales.model

import kotlinx.serialization.Serializable

@Serializable
data class RestEndpointVo(
    val bean: String? = null,
    val endPoint: RestSpecificationVo? = null,
    val method: String? = null,
    val privileges: List<PrivilegeVo>? = null
)
