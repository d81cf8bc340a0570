/*
 * Posts an EmailAddressVo as JSON to one voicemail message's URL, runs the statement on the given
 * client and returns the response or the caught Throwable. Body and bodyType are set directly on
 * the builder, so turning the value into bytes is left to the client's pipeline.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.ocapi.mobile.model.EmailAddressVo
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
import kotlin.reflect.typeOf
import kotlin.reflect.javaType

// A failed call yields the thrown exception itself instead of rethrowing it.
@OptIn(InternalAPI::class, ExperimentalStdlibApi::class)
suspend fun MobileInteractor.suspendMailVoiceMailMessageApiCall(
    client: HttpClient,
    msisdn: String,
    messageId: String,
    xmsisdn: String?,
    vo: EmailAddressVo?
) = try {
    HttpStatement(
        HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(baseUrl + "/api/mobile-service/v1/mobilesubscriptions/" + msisdn + "/voicemail/messages/" + messageId)

            xmsisdn?.let { header("X-msisdn", it.asString()) }
            // UTF-8 JSON is declared whichever branch below sets the body, including the null
            // case.
            header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            if (vo == null) {
                // With no vo, the body is NullBody, yet bodyType still names EmailAddressVo.
                body = NullBody
                val type = typeOf<EmailAddressVo>()
                bodyType = typeInfoImpl(type.javaType, EmailAddressVo::class, type)
            } else if ((vo as Any) is OutgoingContent) {
                body = vo
                bodyType = null
            } else {
                body = vo
                val type = typeOf<EmailAddressVo>()
                bodyType = typeInfoImpl(type.javaType, EmailAddressVo::class, type)
            }
        },
        client
    ).execute()
} catch (e: Throwable) {
    e
}
