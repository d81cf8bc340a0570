/*
 * Serializable record of bean, method, endpoint specification and privileges; any absent field
 * defaults to null.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class RestEndpointVo(
    val bean: String? = null,
    val endPoint: RestSpecificationVo? = null,
    val method: String? = null,
    val privileges: List<PrivilegeVo>? = null,
)
