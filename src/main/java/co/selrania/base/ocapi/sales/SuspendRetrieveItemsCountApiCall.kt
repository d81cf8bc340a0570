package co.selrania.base.ocapi.sales

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

/**
 * Retrieves the item count of the sales order.
 * Returns the response, or the error thrown while sending the request.
 */
suspend fun SalesInteractor.suspendRetrieveItemsCountApiCall(
    client: HttpClient,
    xSalesCustomerId: String?,
    xSalesOrderId: String?,
    xSource: String?): Any = try {
 client.request {
   method = HttpMethod.Get
   url("${baseUrl}/api/sales-service/v1/salesorders/count")
   // Each header is sent only for a non-null value, so the count request can go out with none of
   // them.
   xSalesCustomerId?.let {
     header("X-salescustomerid", xSalesCustomerId.asString())
   }
   xSalesOrderId?.let {
     header("X-salesorderid", xSalesOrderId.asString())
   }
   xSource?.let {
     header("X-source", xSource.asString())
   }
 }
} catch (e: Throwable) {
 // Failures come back as this value rather than as an exception.
 e
}
