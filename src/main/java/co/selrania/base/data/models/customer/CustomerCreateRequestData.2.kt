package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

/**
 * Sealed, so a `when` over the request type covers only Residential and Business and needs no else
 * branch.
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
    val navsScore: String?
    val encryptedData: String?
    val gender: Gender
        get() = when (salutation) {
            // This `when` must cover every Salutation, so a new salutation will not compile until
            // it is given a gender here.
            Salutation.Mr -> Gender.Male
            Salutation.Mrs -> Gender.Female
        }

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
        /**
         * Business requests always send ProofOfAddress, and the constructor cannot override it.
         */
        override val identityDocument: IdentityDocument = IdentityDocument.ProofOfAddress
    }

    companion object {
        /**
         * Day-first pattern, so 5 March 1990 formats as 05/03/1990.
         */
        const val BIRTH_DATE_FORMAT = "dd/MM/yyyy"
    }
}
