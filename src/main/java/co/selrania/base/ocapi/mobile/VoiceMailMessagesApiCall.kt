/*
 * Lists the voicemail messages of one subscription, using the single-message path without the
 * trailing message id and the same optional type and X-source handling.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun HttpClient.getVoiceMailMessagesApiCall(
    interactor: MobileInteractor,
    productIdentifier: String,
    type: String?,
    xsource: String?
): Any = try {
    HttpStatement(HttpRequestBuilder().apply {
        this.method = HttpMethod.Get
        this.url("${interactor.baseUrl}/api/mobile-service/v2/mobilesubscriptions/$productIdentifier/voicemail/messages")
        type?.let { parameter("type", it.asString()) }
        xsource?.let { header("X-source", it.asString()) }
    }, this@getVoiceMailMessagesApiCall).execute()
} catch (e: Throwable) {
    e
}
