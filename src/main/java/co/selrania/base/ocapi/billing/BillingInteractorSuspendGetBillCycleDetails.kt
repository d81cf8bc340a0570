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
 * Get product bill cycle details of a given product
 *
 * @param productIdentifier Identifier of product
 *
 * @param producttype Product type of product
 *
 * @param xsource OC source header
 *
 * @return the response, or the thrown error if the call failed
 */
suspend fun BillingInteractor.suspendGetBillCycleDetails(
    client: HttpClient,
    productIdentifier: String,
    count: Long? = null,
    producttype: String,
    xsource: String? = null
): Any {
    return coroutineScope {
        try {
            val builder = HttpRequestBuilder().apply {
                this.method = HttpMethod.Get
                // productIdentifier fills a path segment, so each call targets a single product.
                this.url("$baseUrl/api/billing-service/v1/account/products/$productIdentifier/billcycle-details")
                // count is sent only when given; producttype below is always sent as a query
                // parameter.
                count?.let { parameter("count", it.asString()) }
                parameter("producttype", producttype.asString())
                xsource?.let { header("X-source", it.asString()) }
            }
            HttpStatement(builder, client).execute()
        } catch (e: Throwable) {
            // The caught error is returned as the result, so callers must check whether it is a
            // Throwable before reading a response.
            e
        }
    }
}
