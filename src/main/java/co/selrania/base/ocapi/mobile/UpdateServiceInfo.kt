/*
 * Posts a service-info payload for one subscription to its pay-by-mobile path under baseUrl. The
 * request is built in order: method and URL, then optional headers, a JSON UTF-8 content type, and
 * finally the body with its type info, before the client sends it. A failure at any step comes
 * back as the returned Throwable rather than being thrown.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.ocapi.mobile.model.ServiceInfoVo
import co.selrania.kotlin.retrokit.asString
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
import io.ktor.util.reflect.typeInfo
import java.nio.charset.Charset
import kotlinx.coroutines.coroutineScope

// Yields the HttpResponse, or the Throwable raised while building or sending the request.
@OptIn(InternalAPI::class)
suspend fun MobileInteractor.suspendUpdateServiceInfo(msisdn: String, xidentity: String? = null, xsource: String? = null,
        serviceInfo: ServiceInfoVo? = null): Any = coroutineScope {
    try {
        val request = HttpRequestBuilder()
        request.method = HttpMethod.Post
        request.url(baseUrl + """/api/mobile-service/v1/mobilesubscriptions/${msisdn}/paybymobile/serviceinfo""")
        // A header is added only when its argument is non-null, so leaving xidentity or xsource at
        // null sends no such header.
        if(xidentity!=null) request.header("X-identity", xidentity.asString())
        if(xsource!=null) request.header("X-source", xsource.asString())
        request.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        // A null serviceInfo becomes NullBody, still tagged with ServiceInfoVo's type info.
        if(serviceInfo == null) {
            request.body = NullBody
            request.bodyType = typeInfo<ServiceInfoVo>()
        } else if((serviceInfo as Any) is OutgoingContent) {
            request.body = serviceInfo
            // With a null bodyType the content is sent as it is; the other branches give a type
            // for the client to convert the body from.
            request.bodyType = null
        } else {
            request.body = serviceInfo
            request.bodyType = typeInfo<ServiceInfoVo>()
        }
        val res = HttpStatement(request, client)
        res.execute()
    } catch(err: Throwable) {
        err
    }
}
