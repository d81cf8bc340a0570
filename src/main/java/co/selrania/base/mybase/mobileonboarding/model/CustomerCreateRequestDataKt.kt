/*
 * Turns onboarding request data into the CustomerVo used by the customer data layer. One extension
 * function builds the nested contact, billing and address objects. It passes the phone number
 * through to04 and uppercases the language value. The identity fields are picked by the identity
 * document's subtype, and the plan type sets typeOfToken.
 */
package co.selrania.base.mybase.mobileonboarding.model


import co.selrania.base.mybase.mobileonboarding.util.NrnFormatter
import co.selrania.base.mybase.userdata.ProductBrand
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.data.models.customer.BillingAccountVo
import co.selrania.base.data.models.customer.ContactDetailsVo
import co.selrania.base.data.models.customer.CustomerAddressVo
import co.selrania.base.data.models.customer.CustomerVo
import co.selrania.base.data.models.customer.Phone
import co.selrania.base.repositories.user.model.ContractType

/**
 * Most fields are copied one to one. birthday fills both the customer and its contact details.
 * Brand, phone type and invoice dispatch method are fixed values.
 */
fun CustomerCreateRequestData.toCustomerVo(): CustomerVo {
    // Belgian and non-Belgian identity cards both supply the card number and the NRN, and the NRN
    // is formatted only when present. Non-Belgian cards and passports supply issuingCountry. Any
    // other document kind leaves these fields null.
    return CustomerVo(
        brand = ProductBrand.BASE.value,
        firstName = firstName,
        lastName = lastName,
        category = customerCategory.value,
        dateOfBirth = birthday,
        contactDetails = ContactDetailsVo(
            contactEmail = email,
            contactPhone = Phone(
                phoneNumber = contactPhoneNumber.to04(),
                phoneType = "Mobile Phone"
            ),
            contactLanguage = language.value.uppercase(),
            dateOfBirth = birthday,
            gender = gender.value,
            salutation = salutation.value
        ),
        identificationType = identityDocument.identificationType,
        documentType = identityDocument.documentType,
        billingAccount = BillingAccountVo(invoiceDispatchMethod = "Digital"),
        customerAddress = CustomerAddressVo(addressId = addressId),
        navsScore = navsScore,
        encryptedData = encryptedData,
        identityCardNumber = when (identityDocument) {
            is IdentityDocument.BelgianIdentityCard -> identityDocument.cardIdNumber
            is IdentityDocument.NonBelgianIdentityCard -> identityDocument.cardIdNumber
            else -> null
        },
        nationalRegisterNumber = when (identityDocument) {
            is IdentityDocument.BelgianIdentityCard -> identityDocument.nrn
            is IdentityDocument.NonBelgianIdentityCard -> identityDocument.nrn
            else -> null
        }?.let(NrnFormatter::formatNrn),
        passportNumber = if (identityDocument is IdentityDocument.Passport) {
            // Only a passport fills passportNumber; every other document type leaves it null.
            identityDocument.documentNumber
        } else {
            null
        },
        issuingCountry = when (identityDocument) {
            is IdentityDocument.NonBelgianIdentityCard -> identityDocument.issuingCountry
            is IdentityDocument.Passport -> identityDocument.issuingCountry
            else -> null
        },
        typeOfToken = when (planType) {
            // This when has no else branch, so a new ContractType value will not compile until it
            // is mapped here.
            ContractType.Prepaid -> "Prepaid"
            ContractType.Postpaid -> "Postpaid"
        }
    )
}
