/*
 * Reads a product's notification settings from the v3 endpoint with a GET, returning the response
 * or the caught Throwable as Any.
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
public suspend fun suspendGetGetNotificationSettingsForUser(
	productApiDataSource: ProductApiDataSource,
	httpClient: HttpClient,
	productIdentifier: String,
	identity: String? = null,
	xSource: String? = null
): Any = try {
	val builder = HttpRequestBuilder().apply {
		method = HttpMethod.Get
		url(productApiDataSource.baseUrl + "/api/product-service/v3/products/" + productIdentifier + "/notification-settings")
		// identity travels as the X-identity header, not as a query parameter. Like X-source, it
		// is added only when non-null, so a null identity sends no header.
		identity?.let {
			header("X-identity", it.asString())
		}
		xSource?.let {
			header("X-source", it.asString())
		}
	}
	HttpStatement(builder, httpClient).execute()
} catch (e: Throwable) {
	e
}
