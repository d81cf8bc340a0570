/*
 * Builds a GET for the whole voicemail message list of the subscription msisdn under baseUrl and
 * runs it on the given client. Callers must test whether the Any result is a response or a caught
 * Throwable.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// A failed call yields the thrown exception itself instead of rethrowing it.
suspend fun MobileInteractor.suspendGetVoiceMailMessagesApiCall(
    client: HttpClient,
    msisdn: String,
    xmsisdn: String?
) = try {
    HttpStatement(
        HttpRequestBuilder().apply {
            method = HttpMethod.Get
            url(baseUrl + "/api/mobile-service/v1/mobilesubscriptions/" + msisdn + "/voicemail/messages")

            // The header is added only for a non-null xmsisdn.
            xmsisdn?.let { header("X-msisdn", it.asString()) }
        },
        client
    ).execute()
} catch (e: Throwable) {
    e
}
