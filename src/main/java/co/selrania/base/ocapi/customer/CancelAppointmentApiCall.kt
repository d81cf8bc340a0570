/*
 * Sends a DELETE for one appointment under the interactor's baseUrl and returns either the
 * executed HTTP response or the Throwable that stopped it, so callers must check the type of the
 * returned Any.
 */
package co.selrania.base.ocapi.customer

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/** Returns the HTTP response, or the Throwable raised while sending the request. */
suspend fun CustomerInteractor.cancelAppointmentApiCall(
    client: HttpClient,
    appointmentId: String,
    xsource: String?
): Any {
  return try {
    val builder = HttpRequestBuilder().apply {
      method = HttpMethod.Delete
      url("$baseUrl/api/customer-service/v1/appointments/$appointmentId")
      // The X-source header is added only when xsource is non-null, and is left out entirely
      // otherwise.
      xsource?.let{ header("X-source", asString(it)) }
    }
    HttpStatement(builder, client).execute()
  } catch (ex: Throwable) {
    ex
  }
}
