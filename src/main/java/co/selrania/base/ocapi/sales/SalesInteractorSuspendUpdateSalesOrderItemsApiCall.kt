/*
 * Sends a PATCH to a whole sales order on the v2 path and returns the outcome. The request gets
 * the distribution-channel parameter and an optional X-source header, then a JSON content type and
 * the order body, before it is executed once on the given client. A thrown exception is caught and
 * returned instead of the response, so the caller must tell a response from a Throwable.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.ocapi.sales.model.OrderVo
import co.selrania.kotlin.retrokit.asString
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
internal suspend fun SalesInteractor.suspendUpdateSalesOrderItemsApiCall(
      client: HttpClient, 
      salesOrderId: String, 
      distributionChannel: String, 
            xsource: String?,

      orderVos: OrderVo?,

): Any {
    // getOrElse returns the caught Throwable itself rather than a default value, which is why the
    // result is typed Any.
    return kotlin.runCatching {
        val builder: HttpRequestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Patch
            // Unlike the item update, this path ends at the order id, for example
            // $baseUrl/api/sales-service/v2/salesorders/42.
            url("$baseUrl/api/sales-service/v2/salesorders/$salesOrderId")
            parameterDistributionChannel(this, distributionChannel)
            // A null xsource leaves the header out entirely, so no empty X-source value is sent.
            if (xsource != null) {
                header("X-source", xsource.asString())
            }

            header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
                        // A null body becomes NullBody with the OrderVo type still attached.
                        // OutgoingContent is passed through untyped so Ktor does not serialize it
                        // again. Any other value is serialized as OrderVo.
                        if (orderVos == null) {
                body = NullBody
                bodyType = typeInfoImpl(typeOf<OrderVo>().javaType, OrderVo::class, typeOf<OrderVo>())
            } else if ((orderVos as Any) is OutgoingContent) {
                body = orderVos
                bodyType = null
            } else {
                body = orderVos
                bodyType = typeInfoImpl(typeOf<OrderVo>().javaType, OrderVo::class, typeOf<OrderVo>())
            }
}

        // This is the only network call, made once with no retry, and it returns the HttpResponse.
        HttpStatement(builder, client).execute()
    }.getOrElse { it }
}
