/*
 * Serializable wrapper holding a list of business entities under values.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class BusinessEntities(val values: List<BusinessEntity>)
