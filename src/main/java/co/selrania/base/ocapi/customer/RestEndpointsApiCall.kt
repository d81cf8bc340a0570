/*
 * Requests the customer service's security scopes with a bare GET to a fixed path under baseUrl,
 * with no headers or parameters, and returns the response or the caught Throwable.
 */
package co.selrania.base.ocapi.customer

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the response, or the Throwable if the call failed.
internal suspend fun CustomerInteractor.restEndpointsApiCall(
	client: HttpClient
): Any {
	return try {
		val builder = HttpRequestBuilder()
		builder.method = HttpMethod.Get
		builder.url("${baseUrl}/api/customer-service/security/scopes")
		HttpStatement(builder, client).execute()
	} catch (ex: Throwable) {
		ex
	}
}
