/*
 * Serializable privilege holding an optional type string and optional list of value strings.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

@Serializable
data class PrivilegeVo(
    val type: String? = null,
    val values: List<String>? = null,
)
