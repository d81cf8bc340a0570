/*
 * Sends a DELETE for an alias nested under a product identifier, with an optional X-source header;
 * unlike the by-identifier variant, no X-identity header is sent.
 */
package co.selrania.base.ocapi.billing

import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class DeleteAliasRequest constructor(
    private val client: HttpClient,
    private val interactor: BillingInteractor,
    private val productIdentifier: String,
    private val aliasId: String,
    private val xsource: String?
) {
    suspend fun execute(): Any {
        return try {
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.method = HttpMethod.Delete
            // For productIdentifier P1 and aliasId A9, the path ends in
            // paymentaliases/P1/aliases/A9.
            requestBuilder.url("${interactor.baseUrl}/api/billing-service/v1/paymentaliases/${productIdentifier}/aliases/${aliasId}")
            // X-source is sent only when xsource is non-null.
            xsource?.let {
                requestBuilder.header("X-source", xsource.asString())
            }
            HttpStatement(requestBuilder, client).execute()
        } catch (throwable: Throwable) {
            throwable
        }
    }
}
