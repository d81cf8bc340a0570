/*
 * Carries customer identity, tax, address and location details as one kotlinx.serialization data
 * class, with addresses and locations held as nested value objects.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding fills any absent field with null
 * and the class can be built with no arguments at all.
 */
@Serializable
data class CustomerInfoVo(
    val accountNumber: String? = null,
    val belgianEnterpriseNumber: String? = null,
    val belgianVATNumber: String? = null,
    val brand: String? = null,
    val cardIdNumber: String? = null,
    val category: String? = null,
    val commercialAddress: CustomerAddressInfoVo? = null,
    val companyName: String? = null,
    val customerLocations: List<CustomerLocationVo>? = null,
    val firstName: String? = null,
    val foreignVATNumber: String? = null,
    val id: String? = null,
    val lastName: String? = null,
    val legalAddress: CustomerAddressInfoVo? = null,
    val legalForm: String? = null,
    val name: String? = null,
    val placeOfBirth: String? = null,
    val rrn: String? = null,
    val serviceAddresses: List<CustomerAddressInfoVo>? = null,
    val status: String? = null,
)
