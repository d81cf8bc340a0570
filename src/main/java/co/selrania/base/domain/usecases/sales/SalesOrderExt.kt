/*
 * Finds the line-acquisition order item, either new-number or port-in, in a sales order, and
 * throws instead of returning null when none fits.
 */
package co.selrania.base.domain.usecases.sales

import co.selrania.base.data.models.sales.LineItemsVo
import co.selrania.base.data.models.sales.OrderItemVo
import co.selrania.base.data.models.sales.SalesOrderVo

private const val ORDER_TYPE_NEW_LINE_ACQUISITION = "New Line Acquisition"
private const val ORDER_TYPE_PORTIN_ACQUISITION = "Port-In Line Acquisition"

/**
 * When isPortIn is true, only the port-in search runs; otherwise only the new-number search runs.
 */
fun SalesOrderVo.findLineAcquisitionOrderItem(isPortIn: Boolean): OrderItemVo {
    return if (isPortIn) findPortInOrderItemOrThrow() else findNewNumberOrderItemOrThrow()
}

fun SalesOrderVo.findNewNumberOrderItemOrThrow(): OrderItemVo {
    // Tries the first line item's direct order items, then the children of its first order item
    // only; other line items and deeper levels are never searched, and a miss in both throws
    // IllegalStateException.
    val orderItem = lineItems?.firstOrNull()?.orderItems?.firstOrNull { orderItem ->
        orderItem.type == ORDER_TYPE_NEW_LINE_ACQUISITION
    } ?: lineItems?.firstOrNull()?.orderItems?.firstOrNull()?.orderItems?.firstOrNull { orderItem ->
        orderItem.type == ORDER_TYPE_NEW_LINE_ACQUISITION
    } ?: error("No order item of type \"$ORDER_TYPE_NEW_LINE_ACQUISITION\" found in sales order")

    // A match with a null or blank id also throws, so callers get a usable id.
    check(!orderItem.id.isNullOrBlank()) { "Order item id can't be null or blank" }
    return orderItem
}

private fun SalesOrderVo.findPortInOrderItemOrThrow(): OrderItemVo {
    // Same two-level search as the new-number case.
    val orderItem = lineItems?.firstOrNull()?.orderItems?.firstOrNull { orderItem ->
        orderItem.type == ORDER_TYPE_PORTIN_ACQUISITION
    } ?: lineItems?.firstOrNull()?.orderItems?.firstOrNull()?.orderItems?.firstOrNull { orderItem ->
        orderItem.type == ORDER_TYPE_PORTIN_ACQUISITION
    } ?: error("No order item of type \"$ORDER_TYPE_PORTIN_ACQUISITION\" found in sales order")

    check(!orderItem.id.isNullOrBlank()) { "Order item id can't be null or blank" }
    return orderItem
}
