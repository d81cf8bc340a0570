/*
 * Serializable model of two required strings, id and token, with no defaults.
 */
package co.selrania.base.data.models.onfido

import kotlinx.serialization.Serializable

@Serializable
data class CreateOnfidoApplicantResponse(
    val id: String,
    val token: String
)
