/*
 * Sends a GET for a product's 5G eligibility through the given Ktor client. It hands back either
 * the response or the caught Throwable as Any, so callers must type-check the result rather than
 * catch.
 */
package co.selrania.base.data.datasources

import co.selrania.base.util.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the response, or the Throwable that was caught instead of throwing it.
public suspend fun suspendGet5GEligibility(
	productApiDataSource: ProductApiDataSource,
	httpClient: HttpClient,
	productIdentifier: String,
	xSource: String? = null
): Any = try {
	val builder = HttpRequestBuilder().apply {
		method = HttpMethod.Get
		url(productApiDataSource.baseUrl + "/api/product-service/v1/products/" + productIdentifier + "/5G-eligibility")
		// The X-source header is sent only when xSource is non-null.
		xSource?.let {
			header("X-source", it.asString())
		}
	}
	HttpStatement(builder, httpClient).execute()
} catch (e: Throwable) {
	e
}
