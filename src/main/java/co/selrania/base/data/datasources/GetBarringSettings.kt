/*
 * Fetches a product's barring settings with a GET whose URL is the data source's baseUrl plus a v1
 * product path. Any failure while building or executing the request comes back as the returned
 * value instead of being thrown.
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
public suspend fun suspendGetBarringSettings(
	productApiDataSource: ProductApiDataSource,
	httpClient: HttpClient,
	productIdentifier: String,
	productType: String,
	xSource: String? = null
): Any = try {
	val builder = HttpRequestBuilder().apply {
		method = HttpMethod.Get
		url(productApiDataSource.baseUrl + "/api/product-service/v1/products/" + productIdentifier + "/barring-settings")
		// productType is required, so the producttype query parameter is always added; its name is
		// lowercase, unlike productType in the product details call.
		parameter("producttype", productType.asString())
		xSource?.let {
			header("X-source", it.asString())
		}
	}
	HttpStatement(builder, httpClient).execute()
} catch (e: Throwable) {
	e
}
