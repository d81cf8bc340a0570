/*
 * Builds and sends a GET request to the customer-service roles endpoint under baseUrl, and returns
 * either the response or the caught Throwable.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.request.header
import io.ktor.client.request.url

@Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
internal suspend fun CustomerInteractor.suspendRetrieveRolesApiCall(
	httpClient: io.ktor.client.HttpClient,
	identityId: kotlin.String?,
	msisdn: kotlin.String?,
	xmsisdn: kotlin.String?,
	xsource: kotlin.String?
): Any? {
	// The result is either the response from execute() or the Throwable caught while building or
	// sending the request, so callers must check its type.
	return try {
		val _rb = io.ktor.client.request.HttpRequestBuilder()
		_rb.method = io.ktor.http.HttpMethod.Get
		_rb.url("$baseUrl/api/customer-service/v1/roles")
		// A null argument is left out of the request instead of being sent empty.
		if (identityId != null) _rb.parameter("identityId", identityId.asString())
		if (msisdn != null) _rb.parameter("msisdn", msisdn.asString())
		if (xmsisdn != null) _rb.header("X-msisdn", xmsisdn.asString())
		if (xsource != null) _rb.header("X-source", xsource.asString())
		io.ktor.client.statement.HttpStatement(_rb, httpClient).execute()
	} catch (e: Throwable) {
		e
	}
}
