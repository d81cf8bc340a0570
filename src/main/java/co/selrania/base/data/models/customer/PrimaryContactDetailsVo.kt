package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

/**
 * The reply of the customer contact call: the primary contact's details.
 */
@Serializable
data class PrimaryContactDetailsVo(
    val contactdetails: PrimaryContactVo? = null,
)
