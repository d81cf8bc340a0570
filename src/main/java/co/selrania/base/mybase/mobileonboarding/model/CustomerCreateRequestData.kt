/*
 * Holds the fields collected during onboarding to create a customer: personal and contact details,
 * an address id, an identity document and a plan type. navsScore and encryptedData default to
 * null. The toCustomerVo extension turns this into a CustomerVo.
 */
package co.selrania.base.mybase.mobileonboarding.model


import co.selrania.base.data.models.customer.Gender
import co.selrania.base.mybase.user.Language
import co.selrania.base.repositories.user.model.ContractType
import co.selrania.base.repositories.user.model.CustomerType

data class CustomerCreateRequestData(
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
    val navsScore: String? = null,
    val encryptedData: String? = null,
    val identityDocument: IdentityDocument,
    val planType: ContractType,
) {
    companion object {
        /**
         * Day comes first, so 01/02/1990 means 1 February 1990; birthday is a plain String, so
         * nothing in this class enforces the pattern.
         */
        const val BIRTH_DATE_FORMAT = "dd/MM/yyyy"
    }
}
