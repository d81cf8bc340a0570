package co.selrania.base.data.models.onfido

import co.selrania.base.core.formatting.NrnFormatter
import co.selrania.base.data.models.to04
import co.selrania.base.data.models.customer.BillingAccountVo
import co.selrania.base.data.models.customer.ContactDetailsVo
import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.CustomerAddressVo
import co.selrania.base.data.models.customer.IdentityDocument
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.customer.Phone
import co.selrania.base.data.models.product.ProductBrand

/**
 * Only Belgian identity cards fill idNumber and nrn. Non-Belgian cards and passports fill
 * documentNumber instead. Any other document leaves countryOfIssue and all three number fields
 * null.
 */
fun OnfidoCustomerCreateRequestData.toOnfidoUser(language: Language): OnfidoUser {
    // The brand is always BASE, the billing account is always "Digital" and the phone type is
    // always "Mobile Phone". The language code is sent uppercased.
    return OnfidoUser(
        brand = ProductBrand.BASE.value,
        firstName = firstName,
        lastName = lastName,
        dateOfBirth = dateOfBirth,
        contractType = when (contractType) {
            // This when has no else branch, so a new ContractType value stops compilation here
            // until it is mapped.
            ContractType.Prepaid -> "Prepaid"
            ContractType.Postpaid -> "Postpaid"
        },
        customerCategory = customerCategory.value,
        salutation = salutation.value,
        billingAccount = BillingAccountVo(accountType = "Digital"),
        onidoDocumentType = identityDocument.documentType,
        // Belgian identity cards are always issued by Belgium
        countryOfIssue = when (identityDocument) {
            is IdentityDocument.BelgianIdentityCard -> "BEL"
            is IdentityDocument.NonBelgianIdentityCard -> identityDocument.issuingCountry
            is IdentityDocument.Passport -> identityDocument.issuingCountry
            else -> null
        },
        gender = gender.value,
        identificationType = identityDocument.identificationType,
        contactDetails = ContactDetailsVo(
            email = email,
            dateOfBirth = dateOfBirth,
            language = language.value.uppercase(),
            gender = gender.value,
            salutation = salutation.value,
            contactPhone = Phone(
                phoneNumber = contactPhoneNumber.to04(),
                type = "Mobile Phone",
            ),
        ),
        customerAddress = CustomerAddressVo(
            addressIdentifier = addressId,
        ),
        idNumber = when (identityDocument) {
            is IdentityDocument.BelgianIdentityCard -> identityDocument.cardIdNumber
            else -> null
        },
        nrn = when (identityDocument) {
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
