/*
 * Asks the v2 product endpoint for a product's eligible top-ups, optionally filtered by payment
 * channel, and returns either the response or the caught Throwable. Unlike the other product calls
 * in this package, this one targets v2.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.util.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the response, or the Throwable that was caught instead of throwing it.
public suspend fun suspendGetGetEligibleTopups(
	productApiDataSource: ProductApiDataSource,
	httpClient: HttpClient,
	productIdentifier: String,
	paymentChannel: String? = null,
	xSource: String? = null
): Any = try {
	val builder = HttpRequestBuilder().apply {
		method = HttpMethod.Get
		url(productApiDataSource.baseUrl + "/api/product-service/v2/products/" + productIdentifier + "/eligible-topups")
		// When paymentChannel is null, the query parameter is left out entirely rather than sent
		// empty.
		paymentChannel?.let {
			parameter("paymentChannel", it.asString())
		}
		xSource?.let {
			header("X-source", it.asString())
		}
	}
	HttpStatement(builder, httpClient).execute()
} catch (e: Throwable) {
	e
}
