/*
 * Triggers the voicemail PIN send for a subscription with a POST that has no body. It returns
 * either the HTTP response or the caught Throwable, so callers tell the two apart by type.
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
internal suspend fun MobileInteractor.sendPinRequest(
    client: HttpClient,
    msisdn: String,
    xmsisdn: String? = null
): Any = try {
    HttpStatement(
        HttpRequestBuilder().apply {
            this.method = HttpMethod.Post
            url(baseUrl + "/api/mobile-service/v1/mobilesubscriptions/" + msisdn + "/voicemail/sendpin")
            // The optional X-msisdn header is added only for a non-null xmsisdn, after converting
            // it with asString().
            xmsisdn?.let {
                header("X-msisdn", it.asString())
            }
        },
        client
    ).execute()
} catch (e: Throwable) {
    e
}
