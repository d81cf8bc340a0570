/*
 * Sends a GET to the v1 product path ending in /type, with optional fields and productType query
 * parameters and an optional X-source header, returning the response or the caught Throwable.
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
public suspend fun suspendGetProductDetails(
	productApiDataSource: ProductApiDataSource,
	httpClient: HttpClient,
	productIdentifier: String,
	fields: List<String>? = null,
	productType: String? = null,
	xSource: String? = null
): Any = try {
	val builder = HttpRequestBuilder().apply {
		method = HttpMethod.Get
		url(productApiDataSource.baseUrl + "/api/product-service/v1/products/" + productIdentifier + "/type")
		// The whole fields list goes through asString into a single fields parameter; null adds
		// nothing, but an empty list is still passed on.
		fields?.let {
			parameter("fields", it.asString())
		}
		productType?.let {
			parameter("productType", it.asString())
		}
		xSource?.let {
			header("X-source", it.asString())
		}
	}
	HttpStatement(builder, httpClient).execute()
} catch (e: Throwable) {
	e
}
