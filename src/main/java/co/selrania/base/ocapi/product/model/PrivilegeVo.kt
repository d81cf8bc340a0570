/*
 * Serializable privilege type with optional values; both fields default to null.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class PrivilegeVo(
  val type: String? = null,
  val values: List<String>? = null,
)
