/*
 * Kotlinx-serializable value holding an organization's name and type; both fields are nullable and
 * default to null.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class OrganizationVo(
    val name: String? = null,
    val type: String? = null
)
