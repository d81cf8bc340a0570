/*
 * Reserves a slot for an existing appointment by posting an AvailableSlotsVo as JSON to that
 * appointment's reserve path, then returns the executed response or the caught Throwable as Any.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.api.core.parameter
import co.selrania.base.ocapi.customer.model.AvailableSlotsVo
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
suspend fun CustomerInteractor.confirmRescheduleAppointmentApiCall(
    client: HttpClient,
    appointmentId: String,
    type: String?,
    xsource: String?,
    availableSlotsVo: AvailableSlotsVo?
): Any {
  return try {
    val builder = HttpRequestBuilder().apply {
      method = HttpMethod.Post
      // appointmentId is interpolated as given between /appointments/ and /reserve.
      url("$baseUrl/api/customer-service/v1/appointments/$appointmentId/reserve")
      // The optional type goes into the query under the key type only when it is non-null, and is
      // omitted otherwise.
      type?.let{ parameter("type", asString(it)) }
      xsource?.let{ header("X-source", asString(it)) }
      header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
      // The slots object carries type info for serialization unless it is already OutgoingContent,
      // in which case bodyType stays null; a null slots object sends NullBody with
      // CustomerVo-style type info for AvailableSlotsVo.
      availableSlotsVo?.let{ body = it; bodyType = if (it is OutgoingContent) null else typeInfoImpl(typeOf<AvailableSlotsVo>().javaType, AvailableSlotsVo::class, typeOf<AvailableSlotsVo>()) } ?: run { body = NullBody; bodyType = typeInfoImpl(typeOf<AvailableSlotsVo>().javaType, AvailableSlotsVo::class, typeOf<AvailableSlotsVo>()) }
    }
    HttpStatement(builder, client).execute()
  } catch (ex: Throwable) {
    ex
  }
}
