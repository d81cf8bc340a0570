package co.selrania.base.ocapi.sales

import co.selrania.kotlin.retrokit.asString

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import kotlinx.coroutines.coroutineScope

/**
 * Submit sales order
 *
 * @param salesOrderId Sales order identifier
 * @return the response, or the error thrown while executing the request
 */
public suspend fun SalesInteractor.suspendPostSubmitSalesOrder(
    salesOrderId: kotlin.String,
    xsource: kotlin.String? = null,
): Any {
    return coroutineScope {
        try {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            // No body or Content-Type is sent; the order is named only by salesOrderId, placed in
            // the path as given.
            builder.url("$baseUrl/api/sales-service/itsme/v2/salesorders/$salesOrderId/submit")
            if (xsource != null) builder.header("X-source", xsource.asString())
            HttpStatement(builder, client).execute()
        } catch (e: Throwable) {
            // Errors, cancellation included, are returned rather than thrown.
            e
        }
    }
}
