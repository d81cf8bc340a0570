/*
 * Carries a decoded check report as kotlinx-serialized data; only the expiry date and issuing
 * country may be absent and decode as null, while any other missing field fails decoding.
 */
package co.selrania.base.data.models.onfido

import kotlinx.serialization.Serializable

@Serializable
data class GetOnfidoCheckReportResponse(
    val firstName: String,
    val lastName: String,
    val gender: OnfidoGender,
    val nationality: String,
    val dateOfBirth: String,
    val dateOfExpiry: String? = null,
    val documentNumbers: List<DocumentNumber>,
    val documentType: OnfidoDocumentType,
    val issuingCountry: String? = null,
    val result: OnfidoCheckResult,
) {
    /**
     * Pairs each number with its kind as plain strings.
     */
    @Serializable
    data class DocumentNumber(
        val type: String,
        val value: String,
    )
}
