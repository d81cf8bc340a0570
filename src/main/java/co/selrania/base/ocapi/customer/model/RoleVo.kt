/*
 * Serializable holder of credential, pid and role strings; any field missing from input decodes as
 * null.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class RoleVo (
    val credential: String? = null,
    val pid: String? = null,
    val role: String? = null
)
