/*
 * Submits an order by id for a distribution channel through the sales repository and returns the
 * resulting order; repository errors propagate unchanged.
 */
package co.selrania.base.domain.usecases.sales

import co.selrania.base.data.models.customer.DistributionChannel
import co.selrania.base.data.models.sales.SalesOrderVo
import co.selrania.base.data.repositories.SalesRepository

class SubmitOrderUseCase(
    private val salesRepository: SalesRepository
) {
    suspend fun execute(orderId: String, distributionChannel: DistributionChannel): SalesOrderVo =
        salesRepository.submitOrder(orderId, distributionChannel)
}
