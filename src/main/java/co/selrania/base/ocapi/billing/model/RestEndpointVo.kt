/*
 * Serializable record of an endpoint's bean, specification, method and privileges.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so each may be absent when decoding.
 */
@Serializable
data class RestEndpointVo(
    val bean: String? = null,
    val endPoint: RestSpecificationVo? = null,
    val method: String? = null,
    val privileges: List<PrivilegeVo>? = null,
)
