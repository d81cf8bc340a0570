/*
 * Submits one sales order by POST to the v2 submit path, built the same way as the v1 call:
 * distribution channel through the interactor, optional X-source header.
 */
package co.selrania.base.ocapi.sales

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.url

suspend inline fun SalesInteractor.suspendPostSubmitSalesOrderv2salesorderssalesOrderIdsubmit(client: HttpClient, salesOrderId: String, distributionChannel: String, xsource: String? = null) = kotlin.runCatching<io.ktor.client.statement.HttpResponse> {
	kotlin.run {
		val _builder = io.ktor.client.request.HttpRequestBuilder()
		_builder.method = io.ktor.http.HttpMethod.Post
		_builder.url(baseUrl + "/api/sales-service/v2/salesorders/" + salesOrderId + "/submit")
		parameterDistributionChannel(_builder, distributionChannel)

		xsource?.let {
			_builder.header("X-source", co.selrania.kotlin.retrokit.asString(it))
		}
		// Calling execute() on the built statement sends the request and returns its HttpResponse
		// inside the runCatching Result.
		io.ktor.client.statement.HttpStatement(_builder, client)
	}.execute()
}
