/*
 * Sends a PUT that replaces one item of a sales order and returns the outcome. A request builder
 * gets the method, the item URL, the distribution-channel parameter, a JSON content type and the
 * body. It is then executed once on the given client. Any exception thrown while building or
 * executing is caught and returned in place of the response, so callers have to check which of the
 * two they received.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.ocapi.sales.model.OrderVo
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.withCharset
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfoImpl
import java.nio.charset.Charset
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

// Returns the response, or the Throwable that made the call fail.
@OptIn(InternalAPI::class, ExperimentalStdlibApi::class)
internal suspend fun SalesInteractor.suspendUpdateSalesOrderItemApiCall(
      client: HttpClient, 
      salesOrderId: String, 
      orderItemId: String, 
      distributionChannel: String, 
      order: OrderVo?,

): Any {
    // runCatching wraps a thrown exception in a failed Result, and getOrElse returns that
    // Throwable itself. Both outcomes therefore leave through the same Any-typed value.
    return kotlin.runCatching {
        val builder: HttpRequestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Put
            // Both ids go into the path as given. For example, order 42 and item 7 give
            // $baseUrl/api/sales-service/v1/salesorders/42/orderitems/7.
            url("$baseUrl/api/sales-service/v1/salesorders/$salesOrderId/orderitems/$orderItemId")
            parameterDistributionChannel(this, distributionChannel)
            header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
                        // The body type tells Ktor how to serialize the body. A null order sends
                        // NullBody but still carries the OrderVo type. OutgoingContent gets no
                        // type, so it is written out unchanged.
                        if (order == null) {
                body = NullBody
                bodyType = typeInfoImpl(typeOf<OrderVo>().javaType, OrderVo::class, typeOf<OrderVo>())
            } else if ((order as Any) is OutgoingContent) {
                body = order
                bodyType = null
            } else {
                body = order
                bodyType = typeInfoImpl(typeOf<OrderVo>().javaType, OrderVo::class, typeOf<OrderVo>())
            }
}

        // Executing without a response block returns the HttpResponse.
        HttpStatement(builder, client).execute()
    }.getOrElse { it }
}
