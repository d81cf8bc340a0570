/*
 * Sends a GET for billing accounts to the interactor's baseUrl and adds the query parameter and
 * headers only for non-null arguments. Callers receive either the response or the caught
 * throwable, never an exception.
 */
package co.selrania.base.ocapi.billing

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.coroutineScope

/**
 * Get the billing accounts
 *
 * @return the response, or the thrown error if the call failed
 */
suspend fun BillingInteractor.suspendGetAccounts(
    client: HttpClient,
    identifier: String? = null,
    xidentity: String? = null,
    xsource: String? = null
): Any {
    return coroutineScope {
        try {
            val builder = HttpRequestBuilder().apply {
                this.method = HttpMethod.Get
                this.url("$baseUrl/api/billing-service/v2/accounts")
                // A null identifier leaves the query string empty; it does not send an empty
                // value.
                identifier?.let { parameter("identifier", it.asString()) }
                xidentity?.let { header("X-identity", it.asString()) }
                xsource?.let { header("X-source", it.asString()) }
            }
            HttpStatement(builder, client).execute()
        } catch (e: Throwable) {
            // Returned rather than rethrown, so callers must check the result's type.
            e
        }
    }
}
