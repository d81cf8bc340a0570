/*
 * Posts voicemail settings for one subscription as a JSON body, with an optional type query entry
 * and X-source header. It follows the same build, wrap and execute path as the voicemail message
 * call. It returns either the response or the caught Throwable, leaving callers to tell them
 * apart.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.mobile.SettingsVoReq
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

internal suspend fun MobileApiDataSource.suspendPostSaveSettings(
    client: io.ktor.client.HttpClient,
    productIdentifier: kotlin.String,
    `type`: kotlin.String?,
    xsource: kotlin.String?,
    settings: SettingsVoReq,
) = coroutineScope {
    // A failure is returned as the thrown value instead of being rethrown.
    try {
        HttpStatement(HttpRequestBuilder().apply {
            method = io.ktor.http.HttpMethod.Post
            url("$baseUrl/api/mobile-service/v2/mobilesubscriptions/$productIdentifier/voicemail/settings")
            `type`?.let {
                parameter("type", it.asString())
            }
            xsource?.let {
                header("X-source", it.asString())
            }
            // Content-Type is set explicitly to application/json with a UTF-8 charset for the
            // settings object passed to setBody.
            header(HttpHeaders.ContentType, io.ktor.http.ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            setBody(settings)
        }, client).execute()
    } catch (e: Throwable) {
        e
    }
}
