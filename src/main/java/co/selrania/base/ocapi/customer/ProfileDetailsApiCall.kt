/*
 * Fetches profile details with a GET built from baseUrl, an optional msisdn passed through
 * parameter and an optional X-source header. Any Throwable from building or executing the request
 * is returned as the result rather than thrown.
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
internal suspend fun CustomerInteractor.profileDetailsApiCall(
	client: HttpClient,
	msisdn: String?,
	xsource: String?
): Any {
	return try {
		val builder = HttpRequestBuilder()
		builder.method = HttpMethod.Get
		builder.url("${baseUrl}/api/customer-service/v1/profiledetails")
		// When msisdn is null, no msisdn parameter is added at all.
		msisdn?.let { builder.parameter("msisdn", it.asString()) }
		xsource?.let { builder.header("X-source", it.asString()) }
		HttpStatement(builder, client).execute()
	} catch (ex: Throwable) {
		ex
	}
}
