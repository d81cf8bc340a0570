/*
 * Requests a product's depreciation table by GET on the v1 product path, returning the Ktor
 * response or the caught Throwable as Any.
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
public suspend fun suspendGetDepreciationTable(
	productApiDataSource: ProductApiDataSource,
	httpClient: HttpClient,
	productIdentifier: String,
	xSource: String? = null
): Any = try {
	val builder = HttpRequestBuilder().apply {
		method = HttpMethod.Get
		url(productApiDataSource.baseUrl + "/api/product-service/v1/products/" + productIdentifier + "/depreciation-table")
		xSource?.let {
			header("X-source", it.asString())
		}
	}
	// Building and executing both sit inside the try, so an exception from either step is returned
	// to the caller rather than propagated.
	HttpStatement(builder, httpClient).execute()
} catch (e: Throwable) {
	e
}
