package co.selrania.base.ocapi.billing

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.coroutineScope

/**
 * Get aliases
 *
 * @param productIdentifier Identifier of product
 *
 * @param xsource OC source header
 *
 * @return the response, or the thrown error if the call failed
 */
suspend fun BillingInteractor.suspendGetAliases(
    client: HttpClient,
    productIdentifier: String,
    xsource: String? = null
): Any {
    return coroutineScope {
        try {
            val builder = HttpRequestBuilder().apply {
                this.method = HttpMethod.Get
                // productIdentifier fills a path segment, so it is required and cannot be left out
                // the way the optional X-source header can.
                this.url("$baseUrl/api/billing-service/v1/paymentaliases/$productIdentifier/aliases")
                xsource?.let { header("X-source", it.asString()) }
            }
            HttpStatement(builder, client).execute()
        } catch (e: Throwable) {
            // The caught error becomes the result, so callers tell success from failure by its
            // type.
            e
        }
    }
}
