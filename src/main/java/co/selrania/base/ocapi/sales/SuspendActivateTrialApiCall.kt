/*
 * Posts a trial activation for one sales order to the sales service and returns the outcome
 * without throwing. The builder joins the interactor's base URL with the order id and adds an
 * optional X-source header and a JSON content type. It picks the body from three cases, and an
 * HttpStatement then runs the request on the given client. Any Throwable from building or sending
 * becomes the return value, so callers get either the response or the error and must check which.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.ocapi.sales.model.DtvTrialVo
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
public suspend fun suspendActivateTrialApiCall(
    client: HttpClient,
    interactor: SalesInteractor,
    salesorderId: String,
    xsource: String?,
    activateDtvTrialRequest: DtvTrialVo?,
) = try {
    val builder = HttpRequestBuilder().apply {
        this.method = HttpMethod.Post
        url("${interactor.baseUrl}/api/sales-service/v1/salesorders/${salesorderId}/activatetrial")
        // X-source is sent only when a value is given, so a null leaves the header out entirely.
        if (xsource != null) header("X-source", xsource.asString())
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        // With a null request the body is NullBody, yet bodyType still records DtvTrialVo.
        if (activateDtvTrialRequest == null) {
            body = NullBody
            val type = typeOf<DtvTrialVo>()
            bodyType = typeInfoImpl(type.javaType, DtvTrialVo::class, type)
        } else when (activateDtvTrialRequest as Any) {
            is OutgoingContent -> {
                // Content already in wire form goes out unchanged with no type info.
                body = activateDtvTrialRequest
                bodyType = null
            }
            else -> {
                body = activateDtvTrialRequest
                val type = typeOf<DtvTrialVo>()
                bodyType = typeInfoImpl(type.javaType, DtvTrialVo::class, type)
            }
        }
    }
    HttpStatement(builder, client).execute()
} catch(error: Throwable) { error }
