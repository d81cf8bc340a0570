/*
 * Validates customer data through the repository and returns the result only when it carries a
 * navsScore. A missing score becomes an IllegalStateException.
 */
package co.selrania.base.domain.usecases.customer

import co.selrania.base.data.models.customer.CustomerResponseData
import co.selrania.base.data.models.customer.CustomerValidateRequestData
import co.selrania.base.data.models.customer.InvalidCustomerCategoryException
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.repositories.CustomerRepository

class ValidateCustomerUseCase(
        private val customerRepo: CustomerRepository,
        private val language: Language
) {
    @Throws(IllegalStateException::class, InvalidCustomerCategoryException::class)
    suspend fun execute(customer: CustomerValidateRequestData): CustomerResponseData {
        // apply returns the repository's own result object, so a result with a null navsScore
        // aborts the call and is never returned in part.
        return customerRepo.validateCustomer(language, customer).apply {
            if (this.navsScore == null) throw IllegalStateException("NavsScore must be present in validation result")
        }
    }
}
