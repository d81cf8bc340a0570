/*
 * Sends a PUT that marks one voicemail message of a subscription as played, returning the executed
 * response or whatever Throwable was caught instead.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the HTTP response, or the Throwable raised while building or executing the request.
suspend fun markVoiceMailMessagePlayed( client: HttpClient, interactor: MobileInteractor, msisdn: String, messageId: String, xmsisdn: kotlin.String?  ): Any =
    try {
        HttpStatement(HttpRequestBuilder().apply { this.method = HttpMethod.Put
            // For example, msisdn 123 and messageId m1 give baseUrl followed by
            // /api/mobile-service/v1/mobilesubscriptions/123/voicemail/messages/m1/played.
            this.url(interactor.baseUrl + "/api/mobile-service/v1/mobilesubscriptions/" + msisdn + "/voicemail/messages/" + messageId + "/played")
            // X-msisdn is sent only when xmsisdn is non-null.
            if (xmsisdn != null) this.header("X-msisdn", xmsisdn.asString())
    }, client).execute()
    } catch (t: Throwable) {t}
