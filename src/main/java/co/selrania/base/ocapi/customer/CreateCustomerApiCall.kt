/*
 * Creates a customer by posting a CustomerVo as JSON to the customers collection under baseUrl,
 * with an optional distribution channel in the query and optional client-id and source headers;
 * the result is the executed response or the caught Throwable, returned as Any.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.customer.CustomerVo
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.withCharset
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfoImpl
import java.nio.charset.Charset
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

/** Returns the HTTP response, or the Throwable raised while sending the request. */
@OptIn(InternalAPI::class)
suspend fun CustomerInteractor.createCustomerApiCall(
    client: HttpClient,
    distributionChannel: String?,
    xClientId: String?,
    xsource: String?,
    customerVo: CustomerVo?
): Any {
  return try {
    val builder = HttpRequestBuilder().apply {
      method = HttpMethod.Post
      url("$baseUrl/api/customer-service/v1/customers")
      // The query key is the all-lowercase distributionchannel, and it is added only when a
      // channel is given.
      distributionChannel?.let{ parameter("distributionchannel", asString(it)) }
      // Each optional header is skipped entirely when its argument is null, rather than being sent
      // empty.
      xClientId?.let{ header("X-Client-Id", asString(it)) }
      xsource?.let{ header("X-source", asString(it)) }
      header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
      // The value is widened to Any before the OutgoingContent check; a CustomerVo body gets type
      // info for serialization, while a null customer sends NullBody.
      customerVo?.let{ body = it; bodyType = if ((it as Any) is OutgoingContent) null else typeInfoImpl(typeOf<CustomerVo>().javaType, CustomerVo::class, typeOf<CustomerVo>()) } ?: run { body = NullBody; bodyType = typeInfoImpl(typeOf<CustomerVo>().javaType, CustomerVo::class, typeOf<CustomerVo>()) }
    }
    HttpStatement(builder, client).execute()
  } catch (ex: Throwable) {
    ex
  }
}
