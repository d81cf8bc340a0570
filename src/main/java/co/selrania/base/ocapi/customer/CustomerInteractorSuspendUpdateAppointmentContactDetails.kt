/*
 * Updates an appointment's contact details with a JSON PUT, taking the appointment id in the path
 * and an optional AppointmentContactVo as the body. The request is assembled on an
 * HttpRequestBuilder and run as an HttpStatement on the given client, and the HttpResponse is
 * returned. Any Throwable raised on the way is returned in its place.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.ocapi.customer.model.AppointmentContactVo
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
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CustomerInteractor.suspendUpdateAppointmentContactDetails(
        client: HttpClient,
        appointmentID: String,
        appointmentContactVo: AppointmentContactVo?
): Any? = try {
    with(HttpRequestBuilder()) {
        this.method = HttpMethod.Put
        // The id goes into the path as given, so an appointmentID of "A1" yields baseUrl +
        // "/api/customer-service/v1/appointments/A1/contactdetails".
        url(baseUrl + "/api/customer-service/v1/appointments/${appointmentID}/contactdetails")
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        // OutgoingContent is sent as is, other bodies carry their type info
        if (appointmentContactVo == null) {
            body = NullBody
            val _type = typeOf<AppointmentContactVo>()
            bodyType = typeInfoImpl(_type.javaType, AppointmentContactVo::class, _type)
        } else if ((appointmentContactVo as Any) is OutgoingContent) {
            body = appointmentContactVo
            bodyType = null
        } else {
            body = appointmentContactVo
            val _type = typeOf<AppointmentContactVo>()
            // The declared type from typeOf, not the runtime class of the value, is what tells the
            // serializer how to encode the body.
            bodyType = typeInfoImpl(_type.javaType, AppointmentContactVo::class, _type)
        }
        HttpStatement(this, client).execute()
    }
} catch (e: Throwable) {
    e
}
