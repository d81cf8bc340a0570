/*
 * Maps the lowercase status strings in_progress, complete and error to enum constants for kotlinx
 * serialization.
 */
package co.selrania.base.data.models.onfido

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OnfidoCheckStatus {
    @SerialName("in_progress")
    InProgress,

    @SerialName("complete")
    Complete,

    @SerialName("error")
    Error
}
