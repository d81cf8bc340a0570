/*
 * Serializable name and id pair; both are required, non-null strings.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class BusinessEntity(val name: String, val id: String)
