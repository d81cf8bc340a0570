/*
 * Serializable shape of a check response, carrying its id, applicant, status and result.
 */
package co.selrania.base.data.models.onfido

import kotlinx.serialization.Serializable

@Serializable
internal data class GetOnfidoCheckResponse(
    val id: String,
    val applicantId: String,
    val status: OnfidoCheckStatus,
    val result: OnfidoCheckResult
)
