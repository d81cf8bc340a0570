/*
 * Serializable check outcomes, each read and written as the upper-case name given in SerialName.
 */
package co.selrania.base.ocapi.onfido.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OnfidoCheckResult {
  @SerialName("AWAITING") Awaiting,

  @SerialName("CLEAR") Clear,

  @SerialName("REJECTED") Rejected,

  @SerialName("SUSPECTED") Suspected,

  @SerialName("ERROR") Error
}
