/*
 * Sends a PUT with a SalesOrderVo JSON body to one product's options path, with an optional
 * salesOrder query parameter and an optional X-source header.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.api.core.parameter
import co.selrania.base.ocapi.sales.model.SalesOrderVo
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.http.withCharset
import java.nio.charset.Charset

/**
 * The opt-in is needed because the builder's body and bodyType are assigned directly.
 */
@OptIn(io.ktor.util.InternalAPI::class)
suspend inline fun SalesInteractor.suspendPutManageProductOptions(client: HttpClient, productIdentifier: String, salesOrder: String? = null, xsource: String? = null, salesOrderVo: SalesOrderVo? = null) = kotlin.runCatching<io.ktor.client.statement.HttpResponse> {
	kotlin.run {
		val _builder = io.ktor.client.request.HttpRequestBuilder()
		_builder.method = io.ktor.http.HttpMethod.Put
		_builder.url(baseUrl + "/api/sales-service/v1/products/" + productIdentifier + "/options")

		salesOrder?.let {
			_builder.parameter("salesOrder", co.selrania.kotlin.retrokit.asString(it))
		}
		xsource?.let {
			_builder.header("X-source", co.selrania.kotlin.retrokit.asString(it))
		}
		// The JSON UTF-8 content type is set even when no order is given and NullBody is sent.
		_builder.header(io.ktor.http.HttpHeaders.ContentType, io.ktor.http.ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
		
			// Same body handling as Ktor's setBody: null -> NullBody, OutgoingContent without type info
			salesOrderVo?.let {
				// The cast to Any lets the is-check compile; content that is already
				// OutgoingContent is sent as-is with no type info, while other values carry
				// typeInfo so the client can serialize them.
				if((it as Any) is io.ktor.http.content.OutgoingContent) {
					_builder.body = it
					_builder.bodyType = null
				}
				else {
					_builder.body = it
					_builder.bodyType = io.ktor.util.reflect.typeInfo<co.selrania.base.ocapi.sales.model.SalesOrderVo>()
				}
			} ?: run {
				_builder.body = io.ktor.http.content.NullBody
				_builder.bodyType = io.ktor.util.reflect.typeInfo<co.selrania.base.ocapi.sales.model.SalesOrderVo>()
			}
		io.ktor.client.statement.HttpStatement(_builder, client)
	}.execute()
}
