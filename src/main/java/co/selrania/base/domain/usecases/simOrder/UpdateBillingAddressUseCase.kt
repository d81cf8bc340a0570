/*
 * Sets the billing address of one order item. It patches the sales order with an order item that
 * carries only the item's id and the new billing address id.
 */
package co.selrania.base.domain.usecases.simOrder

import co.selrania.base.data.models.sales.OrderItemVo
import co.selrania.base.data.repositories.SimOrderRepository

private const val PARAMETER_BILLINGADDRESSID = "BillingAddressID"

class UpdateBillingAddressUseCase(private val simOrderRepo: SimOrderRepository) {

    suspend fun execute(
        orderId: String,
        orderItemId: String,
        billingAddressId: String
    ) {
        // Blank arguments fail fast with IllegalArgumentException before any repository call.
        require(orderId.isNotBlank()) { "sales order id should not be blank" }
        require(orderItemId.isNotBlank()) { "order item id should not be blank" }
        require(billingAddressId.isNotBlank()) { "billing address id should not be blank" }

        val orderItem = OrderItemVo(
            id = orderItemId,
            billingAddressId = billingAddressId
        )
        simOrderRepo.patchOrderWithOrderItem(orderId, orderItem)
    }
}
