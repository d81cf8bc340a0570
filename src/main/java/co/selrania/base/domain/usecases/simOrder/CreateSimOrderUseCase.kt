/*
 * Creates a physical or eSIM order for a plan, applies an optional port-in number, and maps the
 * result into a SimOrder. The repository first creates the sales order, and then the new-number
 * item is located. The port-in number is validated against the new order id, the update use case
 * writes it onto that item, and the mapper reads the updated order. Any failed check throws and
 * stops the remaining steps.
 */
package co.selrania.base.domain.usecases.simOrder

import co.selrania.base.data.models.customer.DistributionChannel
import co.selrania.base.data.models.customer.InvalidCustomerNumberException
import co.selrania.base.data.models.customer.MaxProductQuantityException
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.mobile.InvalidPortInMsisdnException
import co.selrania.base.data.models.mobile.ProductNotAvailableException
import co.selrania.base.data.models.sales.SimOrder
import co.selrania.base.data.repositories.SimOrderRepository
import co.selrania.base.domain.usecases.sales.findNewNumberOrderItemOrThrow

class CreateSimOrderUseCase(
    private val simOrderRepo: SimOrderRepository,
    private val mapSalesOrderToSimOrderUseCase: MapSalesOrderToSimOrderUseCase,
    private val validatePortInMsisdnUseCase: ValidatePortInMsisdnUseCase,
    private val updateOrderWithPortInMsisdnUseCase: UpdateOrderWithPortInMsisdnUseCase,
) {
    @Throws(
        IllegalArgumentException::class,
        IllegalStateException::class,
        InvalidCustomerNumberException::class,
        ProductNotAvailableException::class,
        MaxProductQuantityException::class,
        InvalidPortInMsisdnException::class,
        Exception::class,
    )
    suspend fun execute(
        isESim: Boolean,
        planId: String,
        portInMsisdn: String?,
        distributionChannel: DistributionChannel,
    ): SimOrder {
        // A blank plan id throws IllegalArgumentException before the repository is called.
        require(planId.isNotBlank())
        val salesOrder = simOrderRepo.createSimOrder(planId, distributionChannel)
        val salesOrderId = salesOrder.id
        // The validation and update steps both need the order and item ids; a null or blank one
        // throws IllegalStateException with the given message.
        check(!salesOrderId.isNullOrBlank()) {
            "Sales order id can't be null or blank"
        }
        val orderItem = salesOrder.findNewNumberOrderItemOrThrow()
        val orderItemId = orderItem.id
        check(!orderItemId.isNullOrBlank()) {
            "Order item id can't be null or blank"
        }

        // Any non-null number is validated, including a blank one. The mapping below treats a blank number
        // as no port-in.
        if (portInMsisdn != null) {
            val isValid =
                validatePortInMsisdnUseCase.execute(
                    orderId = salesOrderId,
                    portInMsisdn = portInMsisdn,
                )
            if (!isValid) throw InvalidPortInMsisdnException
        }

        // Runs even when portInMsisdn is null; the sales order it returns, not the one created
        // above, is what the mapper receives.
        val updateResult =
            updateOrderWithPortInMsisdnUseCase.execute(
                isESim,
                salesOrderId,
                orderItemId,
                portInMsisdn,
                distributionChannel,
            )

        // True for any non-blank number, whatever isESim is; e.g. isESim false with a number still
        // gives true.
        val esimAndPortIn = !portInMsisdn.isNullOrBlank()
        val simOrder =
            mapSalesOrderToSimOrderUseCase.execute(
                isESim = isESim,
                isPortIn = esimAndPortIn,
                order = updateResult.salesOrder,
                characteristicTypes = listOf(DetailType.Data, DetailType.Call, DetailType.Text),
            )

        return simOrder
    }
}
