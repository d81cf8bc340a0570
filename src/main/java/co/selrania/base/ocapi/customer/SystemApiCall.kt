/*
 * Gets the system record of one customer-account product by putting productIdentifier straight
 * into the path. The result is the response or any caught Throwable; the function never throws
 * one.
 */
package co.selrania.base.ocapi.customer

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the response, or the Throwable if the call failed.
internal suspend fun CustomerInteractor.systemApiCall(
	client: HttpClient,
	productIdentifier: String
): Any {
	return try {
		val builder = HttpRequestBuilder()
		builder.method = HttpMethod.Get
		builder.url("${baseUrl}/api/customer-service/v1/customer-account/products/${productIdentifier}/system")
		HttpStatement(builder, client).execute()
	} catch (ex: Throwable) {
		ex
	}
}
