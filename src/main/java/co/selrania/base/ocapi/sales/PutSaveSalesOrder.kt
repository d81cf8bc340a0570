/*
 * Saves one sales order by PUT to the v2 save path, with an optional manualAddress query parameter
 * and an optional X-source header.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.api.core.parameter
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.url

suspend inline fun SalesInteractor.suspendPutSaveSalesOrder(client: HttpClient, salesOrderId: String, manualAddress: Boolean? = null, xsource: String? = null) = kotlin.runCatching<io.ktor.client.statement.HttpResponse> {
	kotlin.run {
		val _builder = io.ktor.client.request.HttpRequestBuilder()
		_builder.method = io.ktor.http.HttpMethod.Put
		_builder.url(baseUrl + "/api/sales-service/v2/salesorders/" + salesOrderId + "/save")

		// A null manualAddress leaves the parameter out, while true or false is passed through
		// asString before being added.
		manualAddress?.let {
			_builder.parameter("manualAddress", co.selrania.kotlin.retrokit.asString(it))
		}
		xsource?.let {
			_builder.header("X-source", co.selrania.kotlin.retrokit.asString(it))
		}
		io.ktor.client.statement.HttpStatement(_builder, client)
	}.execute()
}
