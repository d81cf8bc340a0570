/*
 * Groups an applicant's id with its sdkToken and certificatePinningHash values.
 */
package co.selrania.base.data.models.onfido

data class OnfidoApplicantData(
    val applicantId: String,
    val sdkToken: String,
    val certificatePinningHash: String
)
