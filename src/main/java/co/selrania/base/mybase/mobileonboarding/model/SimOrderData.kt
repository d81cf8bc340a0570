/*
 * Holds an order ID and an order item ID, both required.
 */
package co.selrania.base.mybase.mobileonboarding.model

data class SimOrderData(
    val orderId: String,
    val orderItemId: String,
)
