/*
 * Serializable record of one REST endpoint's bean, specification, method and privileges.
 */
package co.selrania.base.ocapi.mobile.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any key is absent.
 */
@Serializable
data class RestEndpointVo(
	val bean: String? = null,
	val endPoint: RestSpecificationVo? = null,
	val method: String? = null,
	val privileges: List<PrivilegeVo>? = null
)
