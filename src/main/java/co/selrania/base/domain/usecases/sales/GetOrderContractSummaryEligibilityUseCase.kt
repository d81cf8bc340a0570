/*
 * Delegates to the sales repository to check whether an order is eligible for a contract summary.
 */
package co.selrania.base.domain.usecases.sales

import co.selrania.base.data.repositories.SalesRepository

class GetOrderContractSummaryEligibilityUseCase(
    private val salesRepository: SalesRepository
) {
    suspend fun execute(orderId: String): Boolean =
        salesRepository.checkContractSummaryEligibility(orderId)
}
