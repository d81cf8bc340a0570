/*
 * Builds and sends a POST to the sales-service products endpoint under baseUrl, with an optional
 * salesOrderId parameter, an optional X-source header and a JSON list of ManageProductRequest as
 * the body. The request is assembled on one HttpRequestBuilder and run through HttpStatement on
 * the interactor's client. Any Throwable raised along the way is caught and returned in place of
 * the response, so callers must check the type of the Any result.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.sales.ManageProductRequest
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
 * Add virtual product or regular product to cart and manage its options
 *
 * @param salesOrderId Sales order id
 * @return the response, or the error thrown while executing the request
 */
@OptIn(ExperimentalStdlibApi::class, InternalAPI::class)
public suspend fun SalesInteractor.suspendPostManageProducts(
    salesOrderId: kotlin.String? = null,
    xsource: kotlin.String? = null,
    manageProductRequests: kotlin.collections.List<ManageProductRequest>? = null,
): Any {
    return coroutineScope {
        try {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            builder.url("$baseUrl/api/sales-service/v2/products")
            // Null arguments are left off entirely rather than sent as empty values.
            if (salesOrderId != null) builder.parameter("salesOrderId", salesOrderId.asString())
            if (xsource != null) builder.header("X-source", xsource.asString())
            // The JSON UTF-8 content type is set whichever body branch is taken below, including
            // the NullBody case.
            builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            val body: Any? = manageProductRequests
            // A null list sends NullBody, ready-made OutgoingContent goes out unchanged with no
            // type info, and anything else is handed over with its full generic type
            // List<ManageProductRequest>, which erasure would otherwise hide from the serializer.
            when (body) {
                null -> {
                    builder.body = NullBody
                    builder.bodyType = typeInfoImpl(
                        typeOf<List<ManageProductRequest>>().javaType,
                        List::class,
                        typeOf<List<ManageProductRequest>>()
                    )
                }
                is OutgoingContent -> {
                    builder.body = body
                    builder.bodyType = null
                }
                else -> {
                    builder.body = body
                    builder.bodyType = typeInfoImpl(
                        typeOf<List<ManageProductRequest>>().javaType,
                        List::class,
                        typeOf<List<ManageProductRequest>>()
                    )
                }
            }
            HttpStatement(builder, client).execute()
        } catch (e: Throwable) {
            // Returning the caught Throwable instead of rethrowing means failures show up only as
            // the function's value.
            e
        }
    }
}
