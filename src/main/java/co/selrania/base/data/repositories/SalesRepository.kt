/*
 * Wraps two sales API calls: one reports whether an order needs a contract summary, and the other
 * submits an order on a given distribution channel. Both unwrap the data source result with
 * getOrThrow.
 */
package co.selrania.base.data.repositories

import co.selrania.base.data.datasources.SalesApiDataSource
import co.selrania.base.data.models.customer.DistributionChannel
import co.selrania.base.data.models.sales.SalesOrderVo

class SalesRepository(
    private val salesApiDataSource: SalesApiDataSource
) {

    /**
     * Returns the response's required flag. When that flag is null the result is true, so a
     * missing flag counts as eligible.
     */
    suspend fun checkContractSummaryEligibility(orderId: String): Boolean {
        return salesApiDataSource.suspendCheckContractSummaryGenerationEligibility(orderId)
            .getOrThrow().required ?: true
    }

    suspend fun submitOrder(orderId: String, distributionChannel: DistributionChannel): SalesOrderVo =
        salesApiDataSource.suspendPostSubmitSalesOrderv2salesorderssalesOrderIdsubmit(
            distributionChannel = distributionChannel.value,
            salesOrderId = orderId
        ).getOrThrow()
}
