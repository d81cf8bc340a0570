/*
 * Checks that both ids are non-blank, forwards the start voucher data to the repository for the
 * given order item, and returns the updated sales order as received.
 */
package co.selrania.base.domain.usecases.simOrder

import co.selrania.base.data.models.customer.InvalidCustomerNumberException
import co.selrania.base.data.models.mobile.IncorrectVoucherException
import co.selrania.base.data.models.mobile.VoucherConsumedException
import co.selrania.base.data.models.sales.SalesOrderVo
import co.selrania.base.data.models.sales.StartVoucherActivationRequestData
import co.selrania.base.data.repositories.SimOrderRepository

class UpdateOrderWithStartVoucherUseCase(private val simOrderRepo: SimOrderRepository) {

    @Throws(
        IllegalArgumentException::class,
        InvalidCustomerNumberException::class,
        VoucherConsumedException::class,
        IncorrectVoucherException::class,
        Exception::class
    )
    suspend fun execute(
        orderId: String,
        newLineOrderItemId: String,
        voucherData: StartVoucherActivationRequestData
    ): SalesOrderVo {
        // Blank ids throw IllegalArgumentException before any repository call is made. The voucher
        // data itself is not checked here.
        require(orderId.isNotBlank())
        require(newLineOrderItemId.isNotBlank())
        // The repository result is passed straight back, with no extra lookup or check on the
        // returned order.
        val salesOrder = simOrderRepo.updateSalesOrderWithStartVoucherData(
            orderId,
            orderItemId = newLineOrderItemId,
            data = voucherData,
        )

        return salesOrder
    }
}
