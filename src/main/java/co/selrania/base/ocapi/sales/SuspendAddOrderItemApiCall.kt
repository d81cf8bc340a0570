/*
 * Posts a SalesOrderVo to the sales service's order-items path and returns either the response or
 * the caught error. No order id appears in the URL. The target order is named only by the optional
 * X-salesorderid header, alongside an optional X-source header. The body uses NullBody for null,
 * is passed through when it is ready content, and is otherwise the typed object.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.ocapi.sales.model.SalesOrderVo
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

@OptIn(InternalAPI::class, ExperimentalStdlibApi::class)
public suspend fun suspendAddOrderItemApiCall(
    client: HttpClient,
    interactor: SalesInteractor,
    xsalesorderid: String?,
    xsource: String?,
    salesOrderVo: SalesOrderVo?,
) = try {
    val builder = HttpRequestBuilder().apply {
        this.method = HttpMethod.Post
        url("${interactor.baseUrl}/api/sales-service/v1/salesorders/orderitems")
        // Each optional header is added only when non-null. With both null, the request carries
        // just the content type and body.
        if (xsalesorderid != null) header("X-salesorderid", xsalesorderid.asString())
        if (xsource != null) header("X-source", xsource.asString())
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        // For a null order the body is empty, but bodyType still names SalesOrderVo.
        if (salesOrderVo == null) {
            body = NullBody
            val type = typeOf<SalesOrderVo>()
            bodyType = typeInfoImpl(type.javaType, SalesOrderVo::class, type)
        } else when (salesOrderVo as Any) {
            is OutgoingContent -> {
                body = salesOrderVo
                bodyType = null
            }
            else -> {
                body = salesOrderVo
                val type = typeOf<SalesOrderVo>()
                bodyType = typeInfoImpl(type.javaType, SalesOrderVo::class, type)
            }
        }
    }
    HttpStatement(builder, client).execute()
} catch(error: Throwable) { error }
