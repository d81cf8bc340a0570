/*
 * Sends a POST to the generateSMSAccessCode path under the interactor's base URL, declaring a
 * UTF-8 JSON body built from the optional GenerateSMSVo. One HttpRequestBuilder is filled in and
 * run once through the given client. The caller gets back either the HTTP response or the
 * Throwable that stopped the call, so it must check the result's runtime type.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.ocapi.customer.model.GenerateSMSVo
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
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(InternalAPI::class, ExperimentalStdlibApi::class)
suspend fun customerInteractorGenerateSMSAccessCodeApiCall(
    client: HttpClient,
    interactor: CustomerInteractor,
    vo: GenerateSMSVo?
): Any? {
    // Any failure while building or executing the request, such as a network error, is returned as
    // a value rather than thrown.
    return try {
        HttpStatement(
            HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(interactor.baseUrl + "/api/customer-service/v1/generateSMSAccessCode")
                header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
                // Outgoing content is sent as-is; anything else carries its type for serialization
                if (vo == null) {
                    // With no value, an empty body is sent, but the type info still names
                    // GenerateSMSVo.
                    body = NullBody
                    val type = typeOf<GenerateSMSVo>()
                    bodyType = typeInfoImpl(type.javaType, GenerateSMSVo::class, type)
                } else if ((vo as Any) is OutgoingContent) {
                    body = vo
                    bodyType = null
                } else {
                    body = vo
                    val type = typeOf<GenerateSMSVo>()
                    bodyType = typeInfoImpl(type.javaType, GenerateSMSVo::class, type)
                }
            }, client
        ).execute()
    } catch (err: Throwable) {
        err
    }
}
