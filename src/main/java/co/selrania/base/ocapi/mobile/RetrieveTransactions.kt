/*
 * Builds and runs a GET for a subscription's pay-by-mobile transactions with the given HttpClient.
 * It returns either the raw response or the thrown error as Any, so callers must check the type.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.ocapi.core.model.to32

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the response, or the error that was thrown while executing the request.
internal suspend fun MobileInteractor.retrieveTransactionsRequest(
    client: HttpClient,
    msisdn: String
): Any = try {
    HttpStatement(
        HttpRequestBuilder().apply {
            this.method = HttpMethod.Get
            // The msisdn is passed through to32() before it joins the path, while the other
            // requests in this package insert it unchanged.
            url(baseUrl + "/api/mobile-service/v1/mobilesubscriptions/" + msisdn.to32() + "/paybymobile/transactions")
        },
        client
    ).execute()
} catch (e: Throwable) {
    e
}
