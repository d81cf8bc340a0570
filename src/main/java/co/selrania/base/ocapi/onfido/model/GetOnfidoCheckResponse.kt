/*
 * Serializable check response that pairs the check and applicant ids with status and result.
 */
package co.selrania.base.ocapi.onfido.model


import co.selrania.base.data.models.onfido.OnfidoCheckStatus
import kotlinx.serialization.Serializable

@Serializable
data class GetOnfidoCheckResponse(
  val id: String,
  val applicantId: String,
  val status: OnfidoCheckStatus,
  val result: OnfidoCheckResult
)
