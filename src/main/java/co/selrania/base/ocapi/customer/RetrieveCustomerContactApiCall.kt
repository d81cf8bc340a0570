/*
 * Retrieves customer contact details from the v2 contactdetails endpoint, optionally by msisdn and
 * with X-identity and X-source headers. It returns the response or the Throwable caught while
 * building or executing the request.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Returns the response, or the Throwable if the call failed.
internal suspend fun CustomerInteractor.retrieveCustomerContactApiCall(
	client: HttpClient,
	msisdn: String?,
	xidentity: String?,
	xsource: String?
): Any {
	return try {
		val builder = HttpRequestBuilder()
		builder.method = HttpMethod.Get
		builder.url("${baseUrl}/api/customer-service/v2/contactdetails")
		// Each optional argument is applied only when non-null, so a call with all three null
		// sends a plain GET to the path.
		msisdn?.let { builder.parameter("msisdn", it.asString()) }
		xidentity?.let { builder.header("X-identity", it.asString()) }
		xsource?.let { builder.header("X-source", it.asString()) }
		HttpStatement(builder, client).execute()
	} catch (ex: Throwable) {
		ex
	}
}
