/*
 * Fetches a single voicemail message, inserting both productIdentifier and messageid into the path
 * as given; type and xsource become a query parameter and a header only when non-null.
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

suspend fun HttpClient.getVoiceMailMessageApiCall(
    interactor: MobileInteractor,
    productIdentifier: String,
    messageid: String,
    type: String?,
    xsource: String?
): Any = try {
    HttpStatement(HttpRequestBuilder().apply {
        this.method = HttpMethod.Get
        this.url("${interactor.baseUrl}/api/mobile-service/v2/mobilesubscriptions/$productIdentifier/voicemail/messages/$messageid")
        type?.let { parameter("type", it.asString()) }
        xsource?.let { header("X-source", it.asString()) }
    }, this@getVoiceMailMessageApiCall).execute()
} catch (e: Throwable) {
    // Failures are returned rather than thrown, as in the other calls in this package, so the
    // caller distinguishes a response from an error by checking the result's type.
    e
}
