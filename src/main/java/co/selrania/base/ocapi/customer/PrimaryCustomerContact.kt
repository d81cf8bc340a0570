/*
 * Fetches the customer account's primary contact with a GET that sets no headers, and returns the
 * HttpResponse or any Throwable caught along the way.
 */
package co.selrania.base.ocapi.customer

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun CustomerInteractor.suspendGetPrimaryCustomerContact(client: HttpClient): Any {
	return try {
		val request = HttpRequestBuilder().apply {
			method = HttpMethod.Get
			// No separator is added after baseUrl, so a baseUrl ending in "/" would produce
			// "//api/...".
			url(baseUrl + "/api/customer-service/v1/customer-account/contacts/primarycontact")
		}
		HttpStatement(request, client).execute()
	} catch (throwable: Throwable) {
		throwable
	}
}
