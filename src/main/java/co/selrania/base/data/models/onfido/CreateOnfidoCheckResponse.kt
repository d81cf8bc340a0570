/*
 * Holds a single id string, serializable with kotlinx.serialization.
 */
package co.selrania.base.data.models.onfido

import kotlinx.serialization.Serializable

@Serializable
data class CreateOnfidoCheckResponse(
    val id: String,
)
