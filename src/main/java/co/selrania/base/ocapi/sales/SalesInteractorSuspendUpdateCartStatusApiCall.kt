/*
 * Builds a PUT of a cart status to the sales-service salesorders/cartStatus path, with an optional
 * X-source header and a JSON body typed as CartStatusVo. It runs the request on the given client
 * and returns either the response or the Throwable caught while building or sending it.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.ocapi.sales.model.CartStatusVo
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
import io.ktor.util.reflect.typeInfoImpl

import java.nio.charset.Charset

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The opt-in is required because typeOf(...).javaType is experimental stdlib API.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun suspendUpdateCartStatusApiCall(
    client: HttpClient,
    interactor: SalesInteractor,
    xsource: String?,
    vo: CartStatusVo?
): Any {
    try {
        val requestCall = HttpRequestBuilder()
        requestCall.method = HttpMethod.Put
        // The path is fixed and carries no order id.
        requestCall.url("${interactor.baseUrl}/api/sales-service/v1/salesorders/cartStatus")
        if (xsource != null) requestCall.header("X-source", asString(xsource))
        // The JSON UTF-8 content type is set on every path, including when the body is NullBody.
        requestCall.header(
            HttpHeaders.ContentType,
            ContentType.Application.Json.withCharset(Charset.forName("utf-8"))
        )
        // A null vo sends NullBody but still records CartStatusVo as the body type.
        if (vo == null) {
            requestCall.body = NullBody
            val type = typeOf<CartStatusVo>()
            // typeInfoImpl receives the Java type, KClass and KType together, so the client's
            // serialization has CartStatusVo as the declared type even when the body is NullBody.
            requestCall.bodyType = typeInfoImpl(type.javaType, CartStatusVo::class, type)
        } else if (vo is OutgoingContent) {
            requestCall.body = vo
            requestCall.bodyType = null
        } else {
            // Any other vo is handed to the client with CartStatusVo type info so it can be
            // serialized as that type.
            requestCall.body = vo
            val type = typeOf<CartStatusVo>()
            requestCall.bodyType = typeInfoImpl(type.javaType, CartStatusVo::class, type)
        }
        // Whatever execute() returns is handed back unchanged; a thrown failure is returned
        // instead by the catch.
        return HttpStatement(requestCall, client).execute()
    } catch (e: Throwable) {
        return e
    }

}
