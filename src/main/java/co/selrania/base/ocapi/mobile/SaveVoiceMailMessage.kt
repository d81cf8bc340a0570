/*
 * Sends a PUT for a single voicemail message of a subscription, with no request body. It returns
 * the response or the Throwable caught while executing it.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the response, or the error that was thrown while executing the request.
internal suspend fun MobileInteractor.saveVoiceMailMessageRequest(
    client: HttpClient,
    msisdn: String,
    messageId: String,
    xmsisdn: String? = null
): Any = try {
    HttpStatement(
        HttpRequestBuilder().apply {
            this.method = HttpMethod.Put
            // Both msisdn and messageId are concatenated into the path exactly as given, with no
            // escaping in this code.
            url(baseUrl + "/api/mobile-service/v1/mobilesubscriptions/" + msisdn + "/voicemail/messages/" + messageId)
            // X-msisdn is sent only when a value is supplied.
            xmsisdn?.let {
                header("X-msisdn", it.asString())
            }
        },
        client
    ).execute()
} catch (e: Throwable) {
    e
}
