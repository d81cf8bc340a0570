/*
 * Posts a CalculateDeliveryRequestVo as JSON to the calculate-delivery path of one sales order
 * under the interactor's base URL. One builder is filled in a fixed order (method, URL, headers,
 * body) and executed once, and the response or any thrown error is returned as the result.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.ocapi.sales.model.CalculateDeliveryRequestVo
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfo
import java.nio.charset.Charset

@OptIn(InternalAPI::class)
public suspend fun calculateDelivery(
  client: HttpClient,
  interactor: SalesInteractor,
  salesOrderId: String,
  xsource: String?,
  calculateDeliveryReqVo: CalculateDeliveryRequestVo?,
): Any = try {
  val builder = HttpRequestBuilder()
  builder.method = HttpMethod.Post
  // The order id is placed into the path as given, so an id of 42 gives a path ending in
  // /v2/salesorders/42/calculatedelivery.
  builder.url("${interactor.baseUrl}/api/sales-service/v2/salesorders/${salesOrderId}/calculatedelivery")
  // X-source is optional here, and a null value leaves the header out entirely.
  xsource?.let { builder.header("X-source", it.asString()) }
  builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
  // A missing body is sent as NullBody; ready-made OutgoingContent is passed on without a body type.
  val body: Any? = calculateDeliveryReqVo
  when (body) {
    null -> {
      builder.body = NullBody
      builder.bodyType = typeInfo<CalculateDeliveryRequestVo>()
    }
    is OutgoingContent -> {
      builder.body = body
      builder.bodyType = null
    }
    else -> {
      builder.body = body
      // The declared type tells the client which type to serialize the object as.
      builder.bodyType = typeInfo<CalculateDeliveryRequestVo>()
    }
  }
  HttpStatement(builder, client).execute()
} catch (error: Throwable) {
  error
}
