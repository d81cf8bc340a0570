package co.selrania.base.data.models.customer

import co.selrania.base.core.formatting.EnterpriseNumberFormatter
import co.selrania.base.core.formatting.NrnFormatter
import co.selrania.base.data.models.product.ProductBrand
import co.selrania.base.data.models.to04

/**
 * Every created customer, residential or business, gets digital bill delivery; no other method is
 * ever sent.
 */
private const val BILL_DELIVERY_METHOD_DIGITAL = "Digital"
private const val PHONE_TYPE_MOBILE_PHONE = "Mobile Phone"

/**
 * This `when` has no else branch, so adding a new request type will not compile until it is mapped
 * here.
 */
fun CustomerCreateRequestData.toCustomerVo(lang: Language): CustomerVo = when (this) {
    is CustomerCreateRequestData.Residential -> toCustomerVo(lang)
    is CustomerCreateRequestData.Business -> toCustomerVo(lang)
}

/**
 * Only the fields matching the document type are filled. A Belgian card sets the card number and
 * the formatted NRN. A non-Belgian card or a passport sets passportNumber and issuingCountry. Any
 * other type leaves all four null.
 */
private fun CustomerCreateRequestData.Residential.toCustomerVo(lang: Language) = CustomerVo(
    productBrand = ProductBrand.BASE.value,
    planType = contractType.toPlanType(),
    customerCategory = customerCategory.value,
    firstName = firstName,
    lastName = lastName,
    contactDetails = ContactDetailsVo(
        dateOfBirth = dateOfBirth,
        language = lang.value.uppercase(),
        gender = gender.value,
        email = email,
        title = salutation.value,
        phone = Phone(
            phoneType = PHONE_TYPE_MOBILE_PHONE,
            phoneNumber = contactPhoneNumber.to04()
        )
    ),
    customerAddress = CustomerAddressVo(
        customerAddressId = addressId
    ),
    dateOfBirth = dateOfBirth,
    billingAccount = BillingAccountVo(
        billDeliveryMethod = BILL_DELIVERY_METHOD_DIGITAL
    ),
    nationalRegisterNavsNumber = navsScore,
    encryptedData = encryptedData,
    issuingCountry = when (identityDocument) {
        is IdentityDocument.NonBelgianIdentityCard -> identityDocument.issuingCountry
        is IdentityDocument.Passport -> identityDocument.issuingCountry
        else -> null
    },
    identityCardNumber = (identityDocument as? IdentityDocument.BelgianIdentityCard)?.cardIdNumber,
    nationalRegisterNumber = (identityDocument as? IdentityDocument.BelgianIdentityCard)?.nrn?.let { NrnFormatter.formatNrn(it) },
    passportNumber = when (identityDocument) {
        is IdentityDocument.NonBelgianIdentityCard -> identityDocument.documentNumber
        is IdentityDocument.Passport -> identityDocument.documentNumber
        else -> null
    },
    identificationType = identityDocument.identificationType,
    identityDocument = identityDocument.documentType
)

/**
 * No document numbers are sent for business customers, only identificationType. The company's
 * billingAddressId goes into both the billing account and businessAddressVo.
 */
private fun CustomerCreateRequestData.Business.toCustomerVo(lang: Language) = CustomerVo(
    productBrand = ProductBrand.BASE.value,
    planType = contractType.toPlanType(),
    customerCategory = customerCategory.value,
    firstName = firstName,
    lastName = lastName,
    contactDetails = ContactDetailsVo(
        dateOfBirth = dateOfBirth,
        language = lang.value.uppercase(),
        gender = gender.value,
        email = email,
        title = salutation.value,
        phone = Phone(
            phoneType = PHONE_TYPE_MOBILE_PHONE,
            phoneNumber = contactPhoneNumber.to04()
        )
    ),
    customerAddress = CustomerAddressVo(
        customerAddressId = companyData.customerAddressId
    ),
    identificationType = identityDocument.identificationType,
    dateOfBirth = dateOfBirth,
    billingAccount = BillingAccountVo(
        billingAddressId = companyData.billingAddressId,
        billDeliveryMethod = BILL_DELIVERY_METHOD_DIGITAL
    ),
    nationalRegisterNavsNumber = navsScore,
    encryptedData = encryptedData,
    companyName = companyData.companyName,
    office = companyData.legalForm,
    enterpriseNumber = EnterpriseNumberFormatter.format(companyData.belgianEnterpriseNumber),
    businessAddressVo = CustomerAddressVo(
        customerAddressId = companyData.billingAddressId
    )
)

/**
 * These strings are the plan type values sent in CustomerVo, so they must match exactly.
 */
private fun ContractType.toPlanType() = when (this) {
    ContractType.Prepaid -> "Prepaid"
    ContractType.Postpaid -> "Postpaid"
}
