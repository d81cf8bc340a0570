/*
 * Serializable holder for nullable nrn, eId and email values.
 */
package co.selrania.base.data.models.migration

import kotlinx.serialization.Serializable

@Serializable
data class UpdatedCustomer (
    val nrn: String?,
    val eId: String?,
    val email: String?
)
