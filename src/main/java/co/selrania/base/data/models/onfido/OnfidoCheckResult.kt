/*
 * Maps the uppercase result strings of a check to enum constants when kotlinx serialization
 * encodes or decodes them.
 */
package co.selrania.base.data.models.onfido

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OnfidoCheckResult {
    @SerialName("AWAITING")
    Awaiting,

    @SerialName("CLEAR")
    Clear,

    @SerialName("REJECTED")
    Rejected,

    @SerialName("SUSPECTED")
    Suspected,

    @SerialName("ERROR")
    Error
}
