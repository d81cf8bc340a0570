/*
 * Holds an email, a language and a list of report names, serializable with kotlinx.serialization.
 */
package co.selrania.base.data.models.onfido

import kotlinx.serialization.Serializable

@Serializable
data class CreateOnfidoCheckRequest(
    val email: String,
    val language: String,
    val reportNames: List<String>,
)
