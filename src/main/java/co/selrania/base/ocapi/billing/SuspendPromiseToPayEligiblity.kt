/*
 * Sends one POST to an account's promise-to-pay eligibility path with an X-source header. As with
 * suspendPromiseToPay, callers get back either the response or the Throwable as Any.
 */
package co.selrania.base.ocapi.billing

import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// A failure is returned as the value instead of being thrown.
suspend fun BillingInteractor.suspendPromiseToPayEligiblity(client: HttpClient, accountNumber: String, xsource: String): Any = try {
    HttpStatement(HttpRequestBuilder().apply {
        method = HttpMethod.Post
        // For accountNumber "A1", the path ends in /v1/accounts/A1/promisetopayeligibility.
        url("$baseUrl/api/billing-service/v1/accounts/$accountNumber/promisetopayeligibility")
        header("X-source", xsource.asString())
    }, client).execute()
} catch (e: Throwable) {
    e
}
