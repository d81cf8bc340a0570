/*
 * Models a customer validation request as one of two shapes. A residential request carries a birth
 * date and an address id, and a business request carries company data. Both carry first and last
 * names.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

sealed interface CustomerValidateRequestData {
    abstract val firstName: String
    abstract val lastName: String
    /**
     * Each subtype sets this to a fixed value, so the category always follows from which subtype
     * was built.
     */
    abstract val customerCategory: CustomerType

    @Serializable
    data class Residential(
        override val firstName: String,
        override val lastName: String,
        val dateOfBirth: String,
        val addressId: String
    ) : CustomerValidateRequestData {
        override val customerCategory: CustomerType = CustomerType.Domestic
    }

    @Serializable
    data class Business(
        override val firstName: String,
        override val lastName: String,
        val companyData: CompanyData,
    ) : CustomerValidateRequestData {
        override val customerCategory: CustomerType = CustomerType.Business
    }
}
