/*
 * Posts call-block options as UTF-8 JSON to the v2 endpoint and returns the response or the caught
 * Throwable. Unlike the subscription calls, the URL carries no msisdn, and the only optional
 * header is X-source. The body branch mirrors the settings request: null gives an empty body, an
 * OutgoingContent is passed through, and anything else is serialized as CallBlockOptionsVo.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.ocapi.mobile.model.CallBlockOptionsVo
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
import io.ktor.util.reflect.typeInfo

import java.nio.charset.Charset

// Returns the response, or the error that was thrown while executing the request.
internal suspend fun MobileInteractor.updateMobileBarringSettingRequest(
    client: HttpClient,
    xsource: String? = null,
    callBlockOptions: CallBlockOptionsVo?
): Any = try {
    HttpStatement(
        HttpRequestBuilder().apply {
            this.method = HttpMethod.Post
            url(baseUrl + "/api/mobile-service/v2/callblockoptions")
            // X-source is attached only for a non-null xsource, so an empty string still sends the
            // header.
            xsource?.let {
                header("X-source", it.asString())
            }
            header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            // With a null body the type info is still set, so the client sees NullBody paired with
            // CallBlockOptionsVo.
            if (callBlockOptions == null) {
                body = NullBody
                bodyType = typeInfo<CallBlockOptionsVo>()
            } else if ((callBlockOptions as Any) is OutgoingContent) {
                body = callBlockOptions
                // A null bodyType tells the client that this content needs no serialization.
                this.bodyType = null
            } else {
                body = callBlockOptions
                bodyType = typeInfo<CallBlockOptionsVo>()
            }
        },
        client
    ).execute()
} catch (e: Throwable) {
    e
}
