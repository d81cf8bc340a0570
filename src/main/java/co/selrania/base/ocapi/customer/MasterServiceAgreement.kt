/*
 * Requests the master service agreement with a GET and returns either the HttpResponse or the
 * caught Throwable, so callers must check the returned type.
 */
package co.selrania.base.ocapi.customer

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun CustomerInteractor.suspendGetMasterServiceAgreement(
  client: HttpClient,
  xsource: String? = null
): Any {
	return try {
		val request = HttpRequestBuilder().apply {
			method = HttpMethod.Get
			url(baseUrl + "/api/customer-service/v1/msa")
			// X-source is added only for a non-null xsource.
			xsource?.let { header("X-source", it.asString()) }
		}
		HttpStatement(request, client).execute()
	} catch (throwable: Throwable) {
		throwable
	}
}
