/*
 * Searches business entities by handing an optional text query, which defaults to null, and the
 * language fixed at construction to the customer repository.
 */
package co.selrania.base.domain.usecases.business

import co.selrania.base.data.models.customer.BusinessEntity
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.repositories.CustomerRepository

class SearchBusinessEntityUseCase(
        private val customerRepo: CustomerRepository,
        private val language: Language
) {
    suspend fun execute(query: String? = null): List<BusinessEntity> = customerRepo.searchBusinessEntity(query, language)
}
