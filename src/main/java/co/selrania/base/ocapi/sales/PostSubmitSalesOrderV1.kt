/*
 * Sends a POST for one sales order to the v1 path, adding the distribution channel through the
 * interactor and an X-source header only when one is given.
 */
package co.selrania.base.ocapi.sales

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.url

/**
 * Any exception from building or sending the request comes back as a failed Result instead of
 * being thrown.
 */
suspend inline fun SalesInteractor.suspendPostSubmitSalesOrderv1salesorderssalesOrderId(client: HttpClient, salesOrderId: String, distributionchannel: String, xsource: String? = null) = kotlin.runCatching<io.ktor.client.statement.HttpResponse> {
	kotlin.run {
		val _builder = io.ktor.client.request.HttpRequestBuilder()
		_builder.method = io.ktor.http.HttpMethod.Post
		_builder.url(baseUrl + "/api/sales-service/v1/salesorders/" + salesOrderId)
		parameterDistributionChannel(_builder, distributionchannel)

		xsource?.let {
			_builder.header("X-source", co.selrania.kotlin.retrokit.asString(it))
		}
		io.ktor.client.statement.HttpStatement(_builder, client)
	}.execute()
}
