/*
 * Bundles an applicant id, SDK token and certificate pinning hash as one value.
 */
package co.selrania.base.dataproviders.mobileonboarding.onfido.model

data class OnfidoApplicantData(
    val applicantId: String,
    val sdkToken: String,
    val certificatePinningHash: String,
)
