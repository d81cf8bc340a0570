/*
 * Groups three outcome handlers for order creation: a created SimOrder, a customer match type, or
 * an exception.
 */
package co.selrania.base.mobileonboarding.order.creation

import co.selrania.base.data.models.customer.CustomerMatchType
import co.selrania.base.data.models.sales.SimOrder

data class OrderCreationCallbacks(
        val onOrderCreated: (SimOrder) -> Unit,
        val onCustomerMatch: (CustomerMatchType) -> Unit,
        val onError: (Exception) -> Unit
)
