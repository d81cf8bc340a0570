/*
 * Sends a POST that creates a customer contact, with the source in an X-source header and the
 * contact as a JSON body. The body and its type are chosen by whether the value is null, already
 * encoded content, or a plain object, and the built request then runs on the caller's client. Any
 * throwable is handed back as the result in place of the response, so callers must check which of
 * the two they got.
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
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfoImpl

import java.nio.charset.Charset

import kotlin.reflect.KType
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

// Returns the response, or the failure instead of throwing it.
@OptIn(InternalAPI::class)
internal suspend fun CustomerInteractor.createCustomerContactRequest(client: HttpClient,
    xsource: String, vo: CustomerContactVo?): Any = try {
  val localVarContentType =
    ContentType.Application.Json.withCharset(Charset.forName("utf-8"))
  val builder = HttpRequestBuilder().apply {
    method = HttpMethod.Post
    url(baseUrl + "/api/customer-service/v1/customers/contacts")
    header("X-source", xsource.asString())
    header(HttpHeaders.ContentType, localVarContentType)
    // A null value sends an empty body but still records the contact type; casting to Any lets the
    // content check compile for any value.
    if (vo == null) {
      body = NullBody
      val type: KType = typeOf<CustomerContactVo>()
      bodyType = typeInfoImpl(type.javaType, CustomerContactVo::class, type)
    } else if ((vo as Any) is OutgoingContent) {
      body = vo
      bodyType = null
    } else {
      body = vo
      val type: KType = typeOf<CustomerContactVo>()
      bodyType = typeInfoImpl(type.javaType, CustomerContactVo::class, type)
    }
  }
  HttpStatement(builder, client).execute()
} catch (ex: Throwable) {
  ex
}
