/*
 * Holds one customer record as an immutable serializable value, combining personal, company,
 * identity-document, address, contact and billing fields with nested value objects for addresses,
 * contacts, locations and the billing account.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so kotlinx.serialization can decode a payload
 * that omits any key and leaves that property null. Under the library's default settings,
 * properties still equal to null are skipped when encoding. As a data class with val properties,
 * it is changed through copy.
 */
@Serializable
data class CustomerVo(
    val accountNumber: String? = null,
    val addressId: String? = null,
    val belgianEnterpriseNumber: String? = null,
    val billingAccount: BillingAccountVo? = null,
    val billingAddress: AddressVo? = null,
    val birthLocation: String? = null,
    val birthday: String? = null,
    val brand: String? = null,
    val cardIdNumber: String? = null,
    val companyName: String? = null,
    val contactsDetails: ContactDetailsVo? = null,
    val countryOfIssuingDocument: String? = null,
    val customerAddress: CustomerAddressVo? = null,
    val customerCategory: String? = null,
    val customerLocations: List<CustomerLocationVo>? = null,
    val customerNumber: String? = null,
    val documentNumber: String? = null,
    val documentType: String? = null,
    val encryptedData: String? = null,
    val firstName: String? = null,
    val gender: String? = null,
    val id: String? = null,
    val identificationType: String? = null,
    val isEmployee: Boolean? = null,
    val language: String? = null,
    val lastName: String? = null,
    val legalAddress: CustomerAddressVo? = null,
    val legalForm: String? = null,
    val legalName: String? = null,
    val name: String? = null,
    val nationality: String? = null,
    val navsScore: String? = null,
    val parentId: String? = null,
    val placeOfBirth: String? = null,
    val privacyProfile: String? = null,
    val rrn: String? = null,
    val serviceSegment: String? = null,
    val status: String? = null,
    val title: String? = null,
    val token: String? = null,
    val type: String? = null,
    val planType: String? = null
)
