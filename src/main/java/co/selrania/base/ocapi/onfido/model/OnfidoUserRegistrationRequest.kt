package co.selrania.base.ocapi.onfido.model

import co.selrania.base.mybase.mobileonboarding.model.Gender
import co.selrania.base.mybase.mobileonboarding.model.IdentityDocument
import co.selrania.base.mybase.mobileonboarding.model.Salutation
import co.selrania.base.mybase.user.Language
import co.selrania.base.repositories.user.model.ContractType
import co.selrania.base.repositories.user.model.CustomerType
import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys, so renaming one changes the payload. No field is
 * nullable or defaulted, so decoding fails if any key is missing.
 */
@Serializable
data class OnfidoUserRegistrationRequest(
    val firstName: String,
    val lastName: String,
    val customerCategory: CustomerType,
    val salutation: Salutation,
    val gender: Gender,
    val email: String,
    val birthday: String,
    val contactPhoneNumber: String,
    val language: Language,
    val addressId: String,
    val identityDocument: IdentityDocument,
    val planType: ContractType,
    val checkId: String
)
