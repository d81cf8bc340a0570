/*
 * Fetches one identity's profile with a GET whose path ends in id, adding an optional
 * profilepicture parameter and optional X-identity and X-source headers. It returns the response
 * or the caught Throwable in the same Any result.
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
internal suspend fun CustomerInteractor.profileDetailsByIdentityApiCall(
	client: HttpClient,
	id: String?,
	profilepicture: Boolean?,
	xidentity: String?,
	xsource: String?
): Any {
	return try {
		val builder = HttpRequestBuilder()
		builder.method = HttpMethod.Get
		builder.url("${baseUrl}/api/customer-service/v1/identities/${id}")
		// A false flag is non-null, so it is still converted and sent; only a null omits the
		// parameter.
		profilepicture?.let { builder.parameter("profilepicture", it.asString()) }
		xidentity?.let { builder.header("X-identity", it.asString()) }
		xsource?.let { builder.header("X-source", it.asString()) }
		HttpStatement(builder, client).execute()
	} catch (ex: Throwable) {
		ex
	}
}
