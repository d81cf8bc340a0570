/*
 * Sends a POST carrying a ProductOfferingVo as JSON to the add-submit-group-bundles path under the
 * interactor's base URL, and hands back whatever comes of it. The request is built step by step on
 * one HttpRequestBuilder and then run once through HttpStatement, so no state outlives the call.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.ocapi.sales.model.ProductOfferingVo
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

/**
 * Returns Any: the HttpResponse on success, or the Throwable caught while building or sending, so
 * callers must check the type rather than catch.
 */
@OptIn(InternalAPI::class)
public suspend fun addSubmitGroupBundles(
  client: HttpClient,
  interactor: SalesInteractor,
  xsource: String,
  productOfferingVo: ProductOfferingVo?,
): Any = try {
  val builder = HttpRequestBuilder()
  builder.method = HttpMethod.Post
  builder.url("${interactor.baseUrl}/api/sales-service/v1/addsubmitgroupbundles")
  builder.header("X-source", xsource.asString())
  builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
  // A missing body is sent as NullBody; ready-made OutgoingContent is passed on without a body type.
  val body: Any? = productOfferingVo
  when (body) {
    null -> {
      builder.body = NullBody
      builder.bodyType = typeInfo<ProductOfferingVo>()
    }
    is OutgoingContent -> {
      builder.body = body
      builder.bodyType = null
    }
    else -> {
      builder.body = body
      builder.bodyType = typeInfo<ProductOfferingVo>()
    }
  }
  // Unlike the other senders here, X-source is a required parameter, so this request always
  // carries the header.
  HttpStatement(builder, client).execute()
} catch (error: Throwable) {
  error
}
