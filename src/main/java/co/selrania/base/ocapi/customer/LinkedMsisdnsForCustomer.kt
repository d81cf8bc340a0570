/*
 * Fetches the MSISDNs linked to the customer with a GET, returning the HttpResponse on success or
 * the caught Throwable instead of throwing it.
 */
package co.selrania.base.ocapi.customer

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun CustomerInteractor.suspendGetLinkedMsisdnsForCustomer(
	client: HttpClient,
	xidentity: String? = null): Any {
	return try {
		val request = HttpRequestBuilder().apply {
			method = HttpMethod.Get
			url(baseUrl + "/api/customer-service/v1/msisdns")
			// With the default null xidentity, no X-identity header is sent.
			xidentity?.let { header("X-identity", it.asString()) }
		}
		HttpStatement(request, client).execute()
	} catch (throwable: Throwable) {
		throwable
	}
}
