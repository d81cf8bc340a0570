/*
 * Creates a prepaid sales order for a start voucher activation, checks the SIM number and the
 * optional port-in number against that order, then writes the voucher data onto it and returns a
 * SimOrder built from the results. Control runs straight through execute. The repository creates
 * the order, the new-line acquisition item is found, and the ICCID is formatted and validated. The
 * msisdn is validated only when given, and finally the update use case applies the voucher. Any
 * check that fails throws, so none of the later steps run.
 */
package co.selrania.base.domain.usecases.simOrder

import co.selrania.base.core.formatting.SimNumberFormatter
import co.selrania.base.data.models.customer.DistributionChannel
import co.selrania.base.data.models.customer.InvalidCustomerNumberException
import co.selrania.base.data.models.customer.MaxProductQuantityException
import co.selrania.base.data.models.mobile.InvalidPortInMsisdnException
import co.selrania.base.data.models.mobile.InvalidSimNumberException
import co.selrania.base.data.models.mobile.ProductNotAvailableException
import co.selrania.base.data.models.sales.SimOrder
import co.selrania.base.data.models.sales.StartVoucherActivationRequestData
import co.selrania.base.data.repositories.SimOrderRepository
import co.selrania.base.domain.usecases.sales.findLineAcquisitionOrderItem

class CreateStartVoucherOrderUseCase(
    private val simOrderRepo: SimOrderRepository,
    private val validatePortInMsisdnUseCase: ValidatePortInMsisdnUseCase,
    private val updateOrderWithStartVoucherUseCase: UpdateOrderWithStartVoucherUseCase
) {

    /**
     * Creates a new prepaid Sim Order cart and updates it with the given start voucher data on our backend
     */
    @Throws(
        IllegalStateException::class,
        InvalidCustomerNumberException::class,
        InvalidSimNumberException::class,
        ProductNotAvailableException::class,
        MaxProductQuantityException::class,
        Exception::class
    )
    suspend fun execute(data: StartVoucherActivationRequestData): SimOrder {
        val salesOrderVo = simOrderRepo.createSimOrder(
            PREPAID_PLAN_ID,
            DistributionChannel.Homeflow
        )

        val salesOrderId = salesOrderVo.id

        // Both the SIM validation and the later update need the order id, so a missing or blank id
        // stops the flow here before any further backend call.
        if (salesOrderId.isNullOrBlank()) {
            throw IllegalStateException("Sales order id can't be null or blank")
        }

        // isPortIn = false selects the new-line acquisition item rather than a port-in one. Its id
        // becomes newLineOrderItemId in the returned SimOrder.
        val lineAcquisitionOrderItemVo =
            salesOrderVo.findLineAcquisitionOrderItem(isPortIn = false)

        if (lineAcquisitionOrderItemVo.id.isNullOrBlank()) {
            throw IllegalStateException("Order item id can't be null or blank")
        }

        val newOrderItemVo = lineAcquisitionOrderItemVo.id

        // formatAsIccidOrThrow throws when the number can't be formatted, so the backend is never
        // asked to validate an unformatted number.
        val iccid = SimNumberFormatter.formatAsIccidOrThrow(data.simNumber)

        simOrderRepo.validateSimCardNumber(salesOrderId, iccid)

        // The port-in number is only validated when one was given
        data.msisdn?.let {
            val msisdnValidated =
                validatePortInMsisdnUseCase.execute(orderId = salesOrderId, portInMsisdn = it)

            // A false result from the validation use case becomes InvalidPortInMsisdnException, so
            // the voucher is never applied with a rejected number.
            if (!msisdnValidated) {
                throw InvalidPortInMsisdnException
            }
        }

        // This call is reached only after every check above has passed. Its result is the order
        // carried in the returned SimOrder.
        val updatedOrder = updateOrderWithStartVoucherUseCase.execute(
            orderId = salesOrderId,
            newLineOrderItemId = newOrderItemVo,
            voucherData = data
        )

        // A start voucher comes with a physical SIM card, so isESim is false.
        return SimOrder(
            orderId = salesOrderId,
            isESim = false,
            newLineOrderItemId = newOrderItemVo,
            newLineMsisdn = lineAcquisitionOrderItemVo.msisdn,
            false,
            null,
            updatedOrder,
        )
    }


    companion object {
        /**
         * This is the plan id passed to createSimOrder for every start voucher order.
         */
        private const val PREPAID_PLAN_ID = "MYPR0000"
    }
}
