/*
 * Serializable model of two names and a consent flag, all required.
 */
package co.selrania.base.data.models.onfido

import kotlinx.serialization.Serializable

@Serializable
 data class CreateOnfidoApplicantRequest(
    val firstName: String,
    val lastName: String,
    val consent: Boolean
)
