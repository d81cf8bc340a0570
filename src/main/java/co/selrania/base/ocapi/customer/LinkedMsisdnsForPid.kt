/*
 * Fetches the MSISDNs of one identity by GET, with identityId placed in the path, and returns the
 * HttpResponse or the caught Throwable.
 */
package co.selrania.base.ocapi.customer

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun CustomerInteractor.suspendGetLinkedMsisdnsForPid(
  client: HttpClient,
  identityId: String,
  xidentity: String
): Any {
	return try {
		val request = HttpRequestBuilder().apply {
			method = HttpMethod.Get
			url(baseUrl + "/api/customer-service/v1/identities/" + identityId + "/msisdns")
			// Unlike the optional headers in the other calls, X-identity is required here and is
			// always sent.
			header("X-identity", xidentity.asString())
		}
		HttpStatement(request, client).execute()
	} catch (throwable: Throwable) {
		throwable
	}
}
