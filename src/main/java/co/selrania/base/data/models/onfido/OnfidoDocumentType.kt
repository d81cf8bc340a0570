/*
 * Maps three document kinds to their snake_case wire strings.
 */
package co.selrania.base.data.models.onfido

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OnfidoDocumentType {
    /**
     * Under default Json settings, any other string fails to decode.
     */
    @SerialName("national_identity_card")
    NationalIdentityCard,

    @SerialName("residence_permit")
    ResidencePermit,

    @SerialName("passport")
    Passport,
}
