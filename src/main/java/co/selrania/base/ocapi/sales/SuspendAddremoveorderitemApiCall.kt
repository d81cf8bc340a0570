/*
 * Sends a PUT with a CreateSalesOrderRequestVo to one sales order's addremoveorderitem path and
 * returns either the response or the caught error. It is the only call here that uses PUT, and the
 * only one whose X-source is required. Body handling and error capture match the POST calls.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.data.models.sales.CreateSalesOrderRequestVo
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
public suspend fun suspendAddremoveorderitemApiCall(
    client: HttpClient,
    interactor: SalesInteractor,
    salesorderId: String,
    xsource: String,
    createSalesOrderRequestVo: CreateSalesOrderRequestVo?,
) = try {
    val builder = HttpRequestBuilder().apply {
        this.method = HttpMethod.Put
        // The order id becomes a path segment, so id 42 gives a path ending in
        // /salesorders/42/addremoveorderitem.
        url("${interactor.baseUrl}/api/sales-service/v1/salesorders/${salesorderId}/addremoveorderitem")
        // xsource is non-nullable, so this header is set on every request.
        header("X-source", xsource.asString())
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        if (createSalesOrderRequestVo == null) {
            body = NullBody
            val type = typeOf<CreateSalesOrderRequestVo>()
            bodyType = typeInfoImpl(type.javaType, CreateSalesOrderRequestVo::class, type)
        } else when (createSalesOrderRequestVo as Any) {
            is OutgoingContent -> {
                body = createSalesOrderRequestVo
                bodyType = null
            }
            else -> {
                body = createSalesOrderRequestVo
                val type = typeOf<CreateSalesOrderRequestVo>()
                bodyType = typeInfoImpl(type.javaType, CreateSalesOrderRequestVo::class, type)
            }
        }
    }
    HttpStatement(builder, client).execute()
} catch(error: Throwable) { error }
