/*
 * Sends a GET to the all-discount-details endpoint under baseUrl and returns either the response
 * or the caught Throwable. Callers must check the type of the Any result instead of catching an
 * exception.
 */
package co.selrania.base.ocapi.customer

import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the response, or the Throwable if the call failed.
internal suspend fun CustomerInteractor.allDiscountDetailsApiCall(
	client: HttpClient,
	xidentity: String?,
	xsource: String?
): Any {
	return try {
		val builder = HttpRequestBuilder()
		builder.method = HttpMethod.Get
		builder.url("${baseUrl}/api/customer-service/v1/customers/alldiscountdetails")
		// Each header is added only when its argument is non-null, so a null leaves that header
		// out of the request entirely.
		xidentity?.let { builder.header("X-identity", it.asString()) }
		xsource?.let { builder.header("X-source", it.asString()) }
		HttpStatement(builder, client).execute()
	} catch (ex: Throwable) {
		ex
	}
}
