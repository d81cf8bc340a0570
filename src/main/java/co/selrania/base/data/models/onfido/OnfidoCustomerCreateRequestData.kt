package co.selrania.base.data.models.onfido

import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.CustomerType
import co.selrania.base.data.models.customer.Gender
import co.selrania.base.data.models.customer.IdentityDocument
import co.selrania.base.data.models.customer.Salutation
import kotlinx.serialization.Serializable

@Serializable
data class OnfidoCustomerCreateRequestData(
    val contractType: ContractType,
    val customerCategory: CustomerType,
    val salutation: Salutation,
    val firstName: String,
    val lastName: String,
    val email: String,
    val contactPhoneNumber: String,
    val addressId: String,
    val dateOfBirth: String,
    val identityDocument: IdentityDocument,
    val checkId: String,
) {
    /**
     * Derived from salutation on each read and, having no backing field, left out of the
     * serialized request. A new Salutation value breaks compilation here until it is mapped.
     */
    val gender: Gender
        get() = when (salutation) {
            Salutation.Mr -> Gender.Male
            Salutation.Mrs -> Gender.Female
        }
}
