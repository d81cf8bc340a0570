/*
 * Serializable pair of an optional type string and an optional list of values; missing keys decode
 * to null.
 */
package co.selrania.base.ocapi.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class PrivilegeVo(
    val type: String? = null,
    val values: List<String>? = null
)
