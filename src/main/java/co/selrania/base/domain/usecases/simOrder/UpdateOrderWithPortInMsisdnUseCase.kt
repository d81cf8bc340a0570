/*
 * Validates the order ids and the optional port-in number, asks the repository to store the
 * port-in choice on the sales order, and returns the updated order together with a SIM activation
 * cart id. The cart id is read from the order's line acquisition item.
 */
package co.selrania.base.domain.usecases.simOrder

import co.selrania.base.data.models.customer.DistributionChannel
import co.selrania.base.data.models.mobile.InvalidPortInMsisdnException
import co.selrania.base.data.repositories.SimOrderRepository
import co.selrania.base.domain.usecases.sales.findLineAcquisitionOrderItem

class UpdateOrderWithPortInMsisdnUseCase(private val simOrderRepo: SimOrderRepository) {

    @Throws(IllegalArgumentException::class, InvalidPortInMsisdnException::class, Exception::class)
    suspend fun execute(
        isESim: Boolean,
        orderId: String,
        newLineOrderItemId: String,
        portInMsisdn: String?,
        distributionChannel: DistributionChannel
    ): UpdateOrderWithPortInMsisdnResult {
        require(orderId.isNotBlank())
        require(newLineOrderItemId.isNotBlank())
        // A null number is allowed and means no port-in; only a number that is present but blank
        // fails with IllegalArgumentException.
        if(portInMsisdn != null) {
            require(portInMsisdn.isNotBlank())
        }

        val salesOrder = simOrderRepo.updateSalesOrderWithPortInMsisdn(
            isESim,
            orderId,
            orderItemId = newLineOrderItemId,
            portInMsisdn = portInMsisdn,
            distributionChannel = distributionChannel
        )

        // The flag passed to the lookup is true only when a port-in number was given. A missing
        // productIdentifier throws IllegalStateException instead of producing a null cart id.
        val simActivationCartId = checkNotNull(salesOrder.findLineAcquisitionOrderItem(portInMsisdn != null).productIdentifier)
        return UpdateOrderWithPortInMsisdnResult(simActivationCartId, salesOrder)
    }
}
