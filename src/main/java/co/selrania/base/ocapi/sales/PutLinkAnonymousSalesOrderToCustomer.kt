/*
 * Links an anonymous sales order to a customer by PUT to a fixed deanonymize path, so the order
 * and the customer are named only in headers and never in the URL.
 */
package co.selrania.base.ocapi.sales

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.url

suspend inline fun SalesInteractor.suspendPutLinkAnonymousSalesOrderToCustomer(client: HttpClient, xsalescustomerid: String, xsalesorderid: String, xsalesordertoken: String? = null) = kotlin.runCatching<io.ktor.client.statement.HttpResponse> {
	kotlin.run {
		val _builder = io.ktor.client.request.HttpRequestBuilder()
		_builder.method = io.ktor.http.HttpMethod.Put
		_builder.url(baseUrl + "/api/sales-service/v2/salesorders/deanonymize")
		_builder.header("X-salescustomerid", co.selrania.kotlin.retrokit.asString(xsalescustomerid))
		_builder.header("X-salesorderid", co.selrania.kotlin.retrokit.asString(xsalesorderid))

		// The order token header is sent only when a token is given, while both id headers are
		// always sent.
		xsalesordertoken?.let {
			_builder.header("X-salesordertoken", co.selrania.kotlin.retrokit.asString(it))
		}
		io.ktor.client.statement.HttpStatement(_builder, client)
	}.execute()
}
