/*
 * Maps a customer creation request, either residential or business, into a CustomerVo. The public
 * toCustomerVo picks one of two private builders by the request's sealed subtype. Both builders
 * fill in the same brand, plan type, contact details with a mobile phone entry and digital
 * billing. They differ in address, identity and company fields. Business requests fix contract
 * type, category and identity document, so only residential requests carry a document chosen by
 * the caller. Gender is never supplied directly; it is derived from the salutation.
 */
package co.selrania.base.data.models.customer

import co.selrania.base.core.formatting.EnterpriseNumberFormatter
import co.selrania.base.core.formatting.NrnFormatter
import co.selrania.base.data.models.product.ProductBrand
import co.selrania.base.data.models.to04
import kotlinx.serialization.Serializable

/**
 * Every created customer gets this bill delivery method; neither request type lets the caller
 * choose another.
 */
private const val BILL_DELIVERY_METHOD_DIGITAL = "Digital"
/**
 * The contact phone number is always labelled as a mobile phone, whatever number is given.
 */
private const val PHONE_TYPE_MOBILE_PHONE = "Mobile Phone"

/**
 * The when covers both sealed subtypes with no else branch, so a new subtype will not compile
 * until it gets a mapping here.
 */
fun CustomerCreateRequestData.toCustomerVo(lang: Language): CustomerVo = when (this) {
    is CustomerCreateRequestData.Residential -> toCustomerVo(lang)
    is CustomerCreateRequestData.Business -> toCustomerVo(lang)
}

/**
 * Residential customers use their own addressId as the customer address and leave billing address,
 * company and legal fields unset. Document fields are filled by document kind: a Belgian identity
 * card yields cardIdNumber and the formatted rrn, while a non-Belgian card or passport yields
 * issuing country and document number. Any other kind leaves all four of these null.
 */
private fun CustomerCreateRequestData.Residential.toCustomerVo(lang: Language) = CustomerVo(
    brand = ProductBrand.BASE.value,
    planType = contractType.toPlanType(),
    customerCategory = customerCategory.value,
    firstName = firstName,
    lastName = lastName,
    contactsDetails = ContactDetailsVo(
        birthday = dateOfBirth,
        language = lang.value.uppercase(),
        gender = gender.value,
        eMail = email,
        title = salutation.value,
        phoneNumber = Phone(
            type = PHONE_TYPE_MOBILE_PHONE,
            value = contactPhoneNumber.to04()
        )
    ),
    customerAddress = CustomerAddressVo(
        id = addressId
    ),
    birthday = dateOfBirth,
    billingAccount = BillingAccountVo(
        billDeliveryMethod = BILL_DELIVERY_METHOD_DIGITAL
    ),
    navsScore = navsScore,
    encryptedData = encryptedData,
    countryOfIssuingDocument = when (identityDocument) {
        is IdentityDocument.NonBelgianIdentityCard -> identityDocument.issuingCountry
        is IdentityDocument.Passport -> identityDocument.issuingCountry
        else -> null
    },
    cardIdNumber = (identityDocument as? IdentityDocument.BelgianIdentityCard)?.cardIdNumber,
    rrn = (identityDocument as? IdentityDocument.BelgianIdentityCard)?.nrn?.let { NrnFormatter.formatNrn(it) },
    documentNumber = when (identityDocument) {
        is IdentityDocument.NonBelgianIdentityCard -> identityDocument.documentNumber
        is IdentityDocument.Passport -> identityDocument.documentNumber
        else -> null
    },
    identificationType = identityDocument.identificationType,
    documentType = identityDocument.documentType
)

/**
 * Business customers take their customer and billing address ids from companyData and format the
 * enterprise number before it is set. Because the identity document is fixed to proof of address,
 * only identificationType is passed, and documentType, document number and card fields stay unset.
 */
private fun CustomerCreateRequestData.Business.toCustomerVo(lang: Language) = CustomerVo(
    brand = ProductBrand.BASE.value,
    planType = contractType.toPlanType(),
    customerCategory = customerCategory.value,
    firstName = firstName,
    lastName = lastName,
    contactsDetails = ContactDetailsVo(
        birthday = dateOfBirth,
        language = lang.value.uppercase(),
        gender = gender.value,
        eMail = email,
        title = salutation.value,
        phoneNumber = Phone(
            type = PHONE_TYPE_MOBILE_PHONE,
            value = contactPhoneNumber.to04()
        )
    ),
    customerAddress = CustomerAddressVo(
        id = companyData.customerAddressId
    ),
    identificationType = identityDocument.identificationType,
    birthday = dateOfBirth,
    billingAccount = BillingAccountVo(
        addressid = companyData.billingAddressId,
        billDeliveryMethod = BILL_DELIVERY_METHOD_DIGITAL
    ),
    navsScore = navsScore,
    encryptedData = encryptedData,
    companyName = companyData.companyName,
    legalForm = companyData.legalForm,
    belgianEnterpriseNumber = EnterpriseNumberFormatter.format(companyData.belgianEnterpriseNumber),
    legalAddress = CustomerAddressVo(
        id = companyData.billingAddressId
    )
)

/**
 * The plan type text matches the enum constant's name; because the when is exhaustive, a new
 * ContractType needs a label here.
 */
private fun ContractType.toPlanType() = when (this) {
    ContractType.Prepaid -> "Prepaid"
    ContractType.Postpaid -> "Postpaid"
}

/**
 * Members shared by both request kinds; the mappers read only these plus addressId or companyData,
 * so each subtype must supply every member, either from its constructor or as a fixed override.
 */
sealed interface CustomerCreateRequestData {
    val contractType: ContractType
    val customerCategory: CustomerType
    val salutation: Salutation
    val firstName: String
    val lastName: String
    val email: String
    val contactPhoneNumber: String
    val dateOfBirth: String
    val identityDocument: IdentityDocument
    /**
     * The optional score and encrypted payload are copied unchanged into the customer record and
     * are null when absent.
     */
    val navsScore: String?
    val encryptedData: String?
    val gender: Gender
        get() = when (salutation) {
            Salutation.Mr -> Gender.Male
            Salutation.Mrs -> Gender.Female
        }

    /**
     * Residential is the only kind where the contract type and identity document come from the
     * caller; the category is always Domestic.
     */
    @Serializable
    data class Residential(
        override val contractType: ContractType,
        override val salutation: Salutation,
        override val firstName: String,
        override val lastName: String,
        override val email: String,
        override val contactPhoneNumber: String,
        override val dateOfBirth: String,
        val addressId: String,
        override val identityDocument: IdentityDocument,
        override val navsScore: String? = null,
        override val encryptedData: String? = null,
    ) : CustomerCreateRequestData {
        // Fixed value, serialized but not part of equals/copy
        override val customerCategory: CustomerType = CustomerType.Domestic
    }

    /**
     * A business request has no addressId of its own; all address data sits in companyData.
     */
    @Serializable
    data class Business(
        override val salutation: Salutation,
        override val firstName: String,
        override val lastName: String,
        override val email: String,
        override val contactPhoneNumber: String,
        override val dateOfBirth: String,
        override val navsScore: String? = null,
        override val encryptedData: String? = null,
        val companyData: CompanyData,
    ) : CustomerCreateRequestData {
        // Fixed values, serialized but not part of equals/copy
        override val contractType: ContractType = ContractType.Postpaid
        override val customerCategory: CustomerType = CustomerType.Business
        override val identityDocument: IdentityDocument = IdentityDocument.ProofOfAddress
    }

    companion object {
        /**
         * dateOfBirth is a plain String that the mappers pass through unchanged, so nothing shown
         * checks it against this pattern.
         */
        const val BIRTH_DATE_FORMAT = "dd/MM/yyyy"
    }
}
