/*
 * Posts order-item characteristics to the v2 validation endpoint of a sales order and returns the
 * outcome. Unlike the update calls, no distribution-channel parameter is added, and only the
 * optional X-source header and the JSON content type are set. The body is then attached and the
 * request is executed once on the given client. A thrown exception comes back as the result in
 * place of the response.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.ocapi.sales.model.OrderItemCharecteristicsVo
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
internal suspend fun SalesInteractor.suspendValidateSalesOrderApiCall(
      client: HttpClient, 
      salesorderId: String, 
            xsource: String?,

      orderItemCharecteristicsVo: OrderItemCharecteristicsVo?,

): Any {
    // Failures are returned as values, not rethrown, so the result is either an HttpResponse or a
    // Throwable.
    return kotlin.runCatching {
        val builder: HttpRequestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            // For example, order 42 gives
            // $baseUrl/api/sales-service/v2/salesorders/42/characteristics/validation.
            url("$baseUrl/api/sales-service/v2/salesorders/$salesorderId/characteristics/validation")
            // The header is sent only when xsource is not null.
            if (xsource != null) {
                header("X-source", xsource.asString())
            }

            // The content type is set before the body, whatever branch is taken below, including
            // the NullBody case.
            header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
                        // A null body sends NullBody typed as OrderItemCharecteristicsVo.
                        // Ready-made OutgoingContent is sent untyped and unchanged. Anything else
                        // is serialized as OrderItemCharecteristicsVo.
                        if (orderItemCharecteristicsVo == null) {
                body = NullBody
                bodyType = typeInfoImpl(typeOf<OrderItemCharecteristicsVo>().javaType, OrderItemCharecteristicsVo::class, typeOf<OrderItemCharecteristicsVo>())
            } else if ((orderItemCharecteristicsVo as Any) is OutgoingContent) {
                body = orderItemCharecteristicsVo
                bodyType = null
            } else {
                body = orderItemCharecteristicsVo
                bodyType = typeInfoImpl(typeOf<OrderItemCharecteristicsVo>().javaType, OrderItemCharecteristicsVo::class, typeOf<OrderItemCharecteristicsVo>())
            }
}

        // The request is executed once, and its HttpResponse becomes the success value.
        HttpStatement(builder, client).execute()
    }.getOrElse { it }
}
