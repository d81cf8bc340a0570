/*
 * Posts a customer contact as JSON to the duplicate-check endpoint under baseUrl, then returns the
 * executed response, or any Throwable caught while building or sending the request, as Any.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.ocapi.customer.model.CustomerContactVo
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
import io.ktor.util.reflect.typeInfoImpl
import java.nio.charset.Charset
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

/** Returns the HTTP response, or the Throwable raised while sending the request. */
suspend fun CustomerInteractor.checkDuplicateContactApiCall(
    client: HttpClient,
    xsource: String?,
    customerContactVo: CustomerContactVo?
): Any {
  return try {
    val builder = HttpRequestBuilder().apply {
      method = HttpMethod.Post
      url("$baseUrl/api/customer-service/v1/duplicateCheck")
      xsource?.let{ header("X-source", asString(it)) }
      // The JSON Content-Type is set even when no contact is given, so a request with a null
      // contact still goes out labelled as JSON.
      header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
      // A non-null contact becomes the body with its type info attached for serialization, unless
      // it is already OutgoingContent and so is sent as is; a null contact sends NullBody, which
      // carries no payload.
      customerContactVo?.let{ body = it; bodyType = if (it is OutgoingContent) null else typeInfoImpl(typeOf<CustomerContactVo>().javaType, CustomerContactVo::class, typeOf<CustomerContactVo>()) } ?: run { body = NullBody; bodyType = typeInfoImpl(typeOf<CustomerContactVo>().javaType, CustomerContactVo::class, typeOf<CustomerContactVo>()) }
    }
    HttpStatement(builder, client).execute()
  } catch (ex: Throwable) {
    ex
  }
}
