/*
 * Converts a deserialized registration request into the OnfidoUser model. The extension copies the
 * plain fields across, wraps contact data in ContactDetailsVo, and fixes the phone type, bill
 * delivery method and brand to constant values. It then branches on the IdentityDocument subtype
 * to fill the issuing country, card number, NRN and passport number, leaving null whichever ones
 * that subtype does not carry.
 */
package co.selrania.base.ocapi.onfido.model



import co.selrania.base.data.models.onfido.OnfidoUser
import co.selrania.base.data.models.customer.BillingAccountVo
import co.selrania.base.data.models.customer.ContactDetailsVo
import co.selrania.base.data.models.customer.CustomerAddressVo
import co.selrania.base.data.models.customer.Phone
import co.selrania.base.data.models.customer.Gender
import co.selrania.base.mybase.mobileonboarding.model.IdentityDocument
import co.selrania.base.mybase.mobileonboarding.model.Salutation
import co.selrania.base.mybase.mobileonboarding.util.NrnFormatter
import co.selrania.base.mybase.user.Language
import co.selrania.base.mybase.userdata.ProductBrand
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.repositories.user.model.ContractType
import co.selrania.base.repositories.user.model.CustomerType
import kotlinx.serialization.Serializable

fun OnfidoUserRegistrationRequest.toOnfidoUser(): OnfidoUser {
    val salutation = salutation.value
    val gender = gender.value
    val email = email
    // The number passes through to04 before it is stored, and the phone type is always the fixed
    // label "Mobile Phone".
    val phone = Phone(type = "Mobile Phone", value = contactPhoneNumber.to04())
    // Language values are uppercased before storage, so a value of "en" would become "EN".
    val language = language.value.uppercase()
    val constactDetails = ContactDetailsVo(
        birthday = birthday,
        language = language,
        eMail = email,
        gender = gender,
        phoneNumber = phone,
        title = salutation,
    )
    val identificationType = identityDocument.identificationType
    val lastName = lastName
    val firstName = firstName
    val billingAccount = BillingAccountVo(
        billDeliveryMethod = "Digital",
    )
    val customerCategory = customerCategory.value
    val documentType = identityDocument.documentType
    val companyId = ProductBrand.BASE.value
    val address = CustomerAddressVo(id = addressId)

    // Used as an expression with no else branch, this when must stay exhaustive over ContractType,
    // so a new contract type stops compilation here until it is mapped.
    val planTypeValue = when (planType) {
        ContractType.Prepaid -> "Prepaid"

        ContractType.Postpaid -> "Postpaid"
    }

    // Belgian cards always map to the fixed code "BEL", while the other two handled subtypes
    // report their own issuing country. Any other subtype gets null.
    val countryCode = when (val doc = identityDocument) {
        is IdentityDocument.BelgianIdentityCard -> "BEL"
        is IdentityDocument.NonBelgianIdentityCard -> {
            doc.issuingCountry
        }
        is IdentityDocument.Passport -> doc.issuingCountry
        else -> null
    }

    // Only the two identity card subtypes carry a card number. Passports and any other subtype
    // yield null.
    val cardNumber = when (val doc = identityDocument) {
        is IdentityDocument.BelgianIdentityCard -> doc.cardIdNumber
        is IdentityDocument.NonBelgianIdentityCard -> doc.cardIdNumber
        else -> null
    }

    val nrn = when (val doc = identityDocument) {
        is IdentityDocument.BelgianIdentityCard -> doc.nrn
        is IdentityDocument.NonBelgianIdentityCard -> doc.nrn
        else -> null
    }
    // The NRN is formatted only when one exists, so passports reach rrn as null.
    val nrnFormatted = nrn?.let { NrnFormatter.formatNrn(it) }

    // The passport number goes into documentNumber, so identity cards leave that field null.
    val passportNumber = when (val doc = identityDocument) {
        is IdentityDocument.Passport -> doc.documentNumber
        else -> null
    }
    val externalId = checkId
    return OnfidoUser(
        contactsDetails = constactDetails,
        identificationType = identificationType,
        lastName = lastName,
        firstName = firstName,
        billingAccount = billingAccount,
        customerCategory = customerCategory,
        documentType = documentType,
        brand = companyId,
        customerAddress = address,
        birthday = birthday,
        planType = planTypeValue,
        countryOfIssuingDocument = countryCode,
        cardIdNumber = cardNumber,
        rrn = nrnFormatted,
        documentNumber = passportNumber,
        checkId = externalId,
    )
}

/**
 * Every property lacks a default, so kotlinx.serialization fails decoding when any key is missing
 * from the input.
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
