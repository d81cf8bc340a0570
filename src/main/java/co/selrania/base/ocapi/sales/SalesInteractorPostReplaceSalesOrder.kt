/*
 * Sends a POST to the sales-service replace endpoint under baseUrl to replace an existing sales
 * order with the given SalesOrderVo, serialized as JSON. The optional customer id, order id, order
 * token and source values travel as X- headers, and each is added only when it is non-null. The
 * request is built on one HttpRequestBuilder and executed on the interactor's client. The
 * HttpResponse, or any Throwable caught along the way, is returned as Any.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.ocapi.sales.model.SalesOrderVo
import co.selrania.kotlin.retrokit.asString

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

import kotlinx.coroutines.coroutineScope

/**
 * Replace existing sales order
 *
 * @return the response, or the error thrown while executing the request
 */
@OptIn(ExperimentalStdlibApi::class, InternalAPI::class)
public suspend fun SalesInteractor.suspendPostReplaceSalesOrder(
    xsalescustomerid: kotlin.String? = null,
    xsalesorderid: kotlin.String? = null,
    xsalesordertoken: kotlin.String? = null,
    xsource: kotlin.String? = null,
    salesOrderVo: SalesOrderVo? = null,
): Any {
    return coroutineScope {
        try {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            builder.url("$baseUrl/api/sales-service/v2/salesorders/replace")
            // Order identity is carried in these headers rather than in the path or query, so a
            // null value simply omits its header.
            if (xsalescustomerid != null) builder.header("X-salescustomerid", xsalescustomerid.asString())
            if (xsalesorderid != null) builder.header("X-salesorderid", xsalesorderid.asString())
            if (xsalesordertoken != null) builder.header("X-salesordertoken", xsalesordertoken.asString())
            if (xsource != null) builder.header("X-source", xsource.asString())
            builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            val body: Any? = salesOrderVo
            // With no order, NullBody is sent, tagged with the SalesOrderVo type. OutgoingContent
            // passes through untyped. Any other value is sent with its SalesOrderVo type so the
            // serializer knows what to encode.
            when (body) {
                null -> {
                    builder.body = NullBody
                    builder.bodyType = typeInfoImpl(
                        typeOf<SalesOrderVo>().javaType,
                        SalesOrderVo::class,
                        typeOf<SalesOrderVo>()
                    )
                }
                is OutgoingContent -> {
                    builder.body = body
                    builder.bodyType = null
                }
                else -> {
                    builder.body = body
                    builder.bodyType = typeInfoImpl(
                        typeOf<SalesOrderVo>().javaType,
                        SalesOrderVo::class,
                        typeOf<SalesOrderVo>()
                    )
                }
            }
            // The response becomes the value of coroutineScope; exceptions from building or
            // sending are caught below and returned instead.
            HttpStatement(builder, client).execute()
        } catch (e: Throwable) {
            e
        }
    }
}
