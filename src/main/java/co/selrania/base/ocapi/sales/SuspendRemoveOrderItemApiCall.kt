package co.selrania.base.ocapi.sales

import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

/**
 * Removes an order item from the sales order.
 * Returns the response, or the error thrown while sending the request.
 */
suspend fun SalesInteractor.suspendRemoveOrderItemApiCall(
    client: HttpClient,
    salesOrderId: String,
    orderItemId: String): Any = try {
 // The ids go into the path as given. Any error while sending is returned below instead of thrown.
 client.request {
   method = HttpMethod.Delete
   url("${baseUrl}/api/sales-service/v1/salesorders/${salesOrderId}/orderitems/${orderItemId}")
 }
} catch (e: Throwable) {
 e
}
