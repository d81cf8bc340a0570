package co.selrania.base.ocapi.sales.model

import kotlinx.serialization.Serializable

/**
 * Defines the privilege type and its values.
 * @property type Type of privilege - 'SCOPE', 'ANONYMOUS'
 * @property values List of privilege values.
 */

@Serializable
data class PrivilegeVo (
  val type: String? = null,
  val values: List<String>? = null
)
