/*
 * Posts an email address object as the JSON body to the voicemail message endpoint of one
 * subscription. The request is built in a builder, wrapped with the caller's client in an
 * HttpStatement and executed inside coroutineScope. Success yields the response and failure yields
 * the caught Throwable, so the inferred return type is Any and callers must check which one they
 * got.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.mobile.EmailAddressVo
import co.selrania.base.util.asString

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.withCharset

import java.nio.charset.Charset

import kotlinx.coroutines.coroutineScope

internal suspend fun MobileApiDataSource.suspendPostMailVoiceMailMessage(
    client: io.ktor.client.HttpClient,
    productIdentifier: kotlin.String,
    `type`: kotlin.String?,
    messageid: kotlin.String,
    xsource: kotlin.String?,
    emailMap: EmailAddressVo,
) = coroutineScope {
    // A failure is returned as the thrown value instead of being rethrown.
    try {
        HttpStatement(HttpRequestBuilder().apply {
            method = io.ktor.http.HttpMethod.Post
            // Both productIdentifier and messageid are placed into the path as given, after
            // baseUrl from the receiving data source.
            url("$baseUrl/api/mobile-service/v2/mobilesubscriptions/$productIdentifier/voicemail/messages/$messageid")
            `type`?.let {
                parameter("type", it.asString())
            }
            xsource?.let {
                header("X-source", it.asString())
            }
            header(HttpHeaders.ContentType, io.ktor.http.ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            setBody(emailMap)
        }, client).execute()
    } catch (e: Throwable) {
        e
    }
}
