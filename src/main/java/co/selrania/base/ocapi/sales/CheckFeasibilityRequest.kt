/*
 * Posts a SalesOrderVo as JSON to the feasibility-check path of one sales order and returns the
 * HttpResponse, or the Throwable if building or sending fails. Setup runs in a fixed order on a
 * single builder before one execute call, and nothing is kept between calls.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.ocapi.sales.model.SalesOrderVo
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
public suspend fun checkFeasibility(
  client: HttpClient,
  interactor: SalesInteractor,
  salesorderId: String,
  xsource: String?,
  salesOrderVo: SalesOrderVo?,
): Any = try {
  val builder = HttpRequestBuilder()
  builder.method = HttpMethod.Post
  builder.url("${interactor.baseUrl}/api/sales-service/v1/salesorders/${salesorderId}/feasibilitycheck")
  xsource?.let { builder.header("X-source", it.asString()) }
  // The JSON UTF-8 Content-Type is set even when the body is null and NullBody is sent.
  builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
  // A missing body is sent as NullBody; ready-made OutgoingContent is passed on without a body type.
  val body: Any? = salesOrderVo
  when (body) {
    null -> {
      builder.body = NullBody
      builder.bodyType = typeInfo<SalesOrderVo>()
    }
    is OutgoingContent -> {
      builder.body = body
      builder.bodyType = null
    }
    else -> {
      builder.body = body
      builder.bodyType = typeInfo<SalesOrderVo>()
    }
  }
  // Execution is reached only after the body branch has set both body and bodyType, and any
  // exception it throws becomes the return value through the catch.
  HttpStatement(builder, client).execute()
} catch (error: Throwable) {
  error
}
