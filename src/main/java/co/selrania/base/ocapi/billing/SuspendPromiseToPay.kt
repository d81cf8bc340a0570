/*
 * Sends one POST to an account's promise-to-pay path with an X-source header through the given
 * client. The result is either the HTTP response or the caught Throwable, so callers must check
 * its type before using it.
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
suspend fun BillingInteractor.suspendPromiseToPay(client: HttpClient, accountNumber: String, xsource: String): Any = try {
    HttpStatement(HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url("$baseUrl/api/billing-service/v1/accounts/$accountNumber/promisetopay")
        header("X-source", xsource.asString())
    }, client).execute()
} catch (e: Throwable) {
    e
}
