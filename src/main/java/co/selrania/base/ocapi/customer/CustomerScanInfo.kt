/*
 * Sends a GET to the customer-account scan endpoint and returns either the Ktor HttpResponse or
 * the Throwable caught while building or executing the request.
 */
package co.selrania.base.ocapi.customer

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun CustomerInteractor.suspendGetCustomerScanInfo(client: HttpClient, xsource: String? = null): Any {
	return try {
		val request = HttpRequestBuilder().apply {
			method = HttpMethod.Get
			url(baseUrl + "/api/customer-service/v1/customer-account/scan")
			// The X-source header is added only when xsource is non-null, so the default null
			// omits it.
			xsource?.let { header("X-source", it.asString()) }
		}
		HttpStatement(request, client).execute()
	} catch (throwable: Throwable) {
		throwable
	}
}
