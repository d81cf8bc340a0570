/*
 * Posts a SalesOrderVo to one product's options path in the sales service and returns either the
 * response or the caught error. It sends no custom headers, only a JSON content type with UTF-8
 * charset. The body follows the same null, pass-through or typed cases as the other calls.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.ocapi.sales.model.SalesOrderVo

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
public suspend fun suspendAddOrRemoveProductOptionsApiCall(
    client: HttpClient,
    interactor: SalesInteractor,
    productIdentifier: String,
    salesOrderVo: SalesOrderVo?,
) = try {
    val builder = HttpRequestBuilder().apply {
        this.method = HttpMethod.Post
        // The product identifier becomes one path segment, so identifier ABC gives a path ending
        // in /products/ABC/options.
        url("${interactor.baseUrl}/api/sales-service/v1/products/${productIdentifier}/options")
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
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
    // Any Throwable raised while sending, network failures included, becomes the function's value
    // instead of propagating.
    HttpStatement(builder, client).execute()
} catch(error: Throwable) { error }
