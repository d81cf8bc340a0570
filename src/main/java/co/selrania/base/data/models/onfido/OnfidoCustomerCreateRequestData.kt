/*
 * Holds the fields of a customer-creation request made after an Onfido identity check and converts
 * them into an OnfidoUser payload. The extension function copies most fields directly, fixes the
 * brand to BASE and bill delivery to "Digital", and derives gender from salutation.
 * Document-specific fields come from branching on the IdentityDocument subtype, and subtypes with
 * no branch get null there.
 */
package co.selrania.base.data.models.onfido

import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.CustomerType
import co.selrania.base.data.models.customer.Gender
import co.selrania.base.data.models.customer.IdentityDocument
import co.selrania.base.data.models.customer.Salutation
import kotlinx.serialization.Serializable
import co.selrania.base.core.formatting.NrnFormatter
import co.selrania.base.data.models.to04
import co.selrania.base.data.models.customer.BillingAccountVo
import co.selrania.base.data.models.customer.ContactDetailsVo
import co.selrania.base.data.models.customer.CustomerAddressVo
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.customer.Phone
import co.selrania.base.data.models.product.ProductBrand

/**
 * Dates and phone numbers stay plain strings here; dateOfBirth is passed unchanged to both
 * birthday fields of the payload.
 */
@Serializable
data class OnfidoCustomerCreateRequestData(
    val contractType: ContractType,
    val customerCategory: CustomerType,
    val salutation: Salutation,
    val firstName: String,
    val lastName: String,
    val email: String,
    val contactPhoneNumber: String,
    val addressId: String,
    val dateOfBirth: String,
    val identityDocument: IdentityDocument,
    val checkId: String,
) {
    /**
     * Having no backing field, gender is recomputed on each access and is left out of the
     * serialized form by kotlinx.serialization.
     */
    val gender: Gender
        get() = when (salutation) {
            // The when has no else, so adding a Salutation value stops compilation until it is
            // mapped here.
            Salutation.Mr -> Gender.Male
            Salutation.Mrs -> Gender.Female
        }
}

/**
 * The caller supplies the language, which is sent uppercased; the phone number goes through to04,
 * and only a Belgian identity card yields cardIdNumber and an rrn built by NrnFormatter.formatNrn,
 * so a passport gives null for both but a documentNumber.
 */
fun OnfidoCustomerCreateRequestData.toOnfidoUser(language: Language): OnfidoUser {
    return OnfidoUser(
        brand = ProductBrand.BASE.value,
        firstName = firstName,
        lastName = lastName,
        birthday = dateOfBirth,
        planType = when (contractType) {
            // The plan type is sent as a literal string rather than an enum value, and this when
            // must also cover every ContractType.
            ContractType.Prepaid -> "Prepaid"
            ContractType.Postpaid -> "Postpaid"
        },
        customerCategory = customerCategory.value,
        billingAccount = BillingAccountVo(billDeliveryMethod = "Digital"),
        documentType = identityDocument.documentType,
        // Belgian identity cards are always issued by Belgium
        countryOfIssuingDocument = when (identityDocument) {
            is IdentityDocument.BelgianIdentityCard -> "BEL"
            is IdentityDocument.NonBelgianIdentityCard -> identityDocument.issuingCountry
            is IdentityDocument.Passport -> identityDocument.issuingCountry
            else -> null
        },
        identificationType = identityDocument.identificationType,
        contactsDetails = ContactDetailsVo(
            eMail = email,
            birthday = dateOfBirth,
            language = language.value.uppercase(),
            gender = gender.value,
            title = salutation.value,
            phoneNumber = Phone(
                value = contactPhoneNumber.to04(),
                type = "Mobile Phone",
            ),
        ),
        customerAddress = CustomerAddressVo(
            id = addressId,
        ),
        cardIdNumber = when (identityDocument) {
            is IdentityDocument.BelgianIdentityCard -> identityDocument.cardIdNumber
            else -> null
        },
        rrn = when (identityDocument) {
            is IdentityDocument.BelgianIdentityCard -> identityDocument.nrn
            else -> null
        }?.let { NrnFormatter.formatNrn(it) },
        documentNumber = when (identityDocument) {
            is IdentityDocument.NonBelgianIdentityCard -> identityDocument.documentNumber
            is IdentityDocument.Passport -> identityDocument.documentNumber
            else -> null
        },
        checkId = checkId,
    )
}
