/*
 * Sends an IVRMessageVo as a JSON POST to the customer sendMessage endpoint through the given
 * HttpClient, building the request by hand on an HttpRequestBuilder and running it as an
 * HttpStatement. The result is either the HttpResponse or the Throwable that stopped the call, so
 * callers must check its type before using it.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.ocapi.customer.model.IVRMessageVo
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

@OptIn(ExperimentalStdlibApi::class, InternalAPI::class)
internal suspend fun CustomerInteractor.suspendSendMessage(client: HttpClient, vo: IVRMessageVo?): Any? = try {
    with(HttpRequestBuilder()) {
        this.method = HttpMethod.Post
        url(baseUrl + "/api/customer-service/v1/customers/sendMessage")
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        // OutgoingContent is sent as is, other bodies carry their type info
        if (vo == null) {
            // NullBody marks the body as absent, yet bodyType still names IVRMessageVo so body
            // transformers see the declared type.
            body = NullBody
            val _type = typeOf<IVRMessageVo>()
            bodyType = typeInfoImpl(_type.javaType, IVRMessageVo::class, _type)
        } else if ((vo as Any) is OutgoingContent) {
            body = vo
            bodyType = null
        } else {
            body = vo
            val _type = typeOf<IVRMessageVo>()
            bodyType = typeInfoImpl(_type.javaType, IVRMessageVo::class, _type)
        }
        HttpStatement(this, client).execute()
    }
} catch (e: Throwable) {
    // Every failure, whether in building, sending or reading, ends here and is returned as the
    // result rather than rethrown.
    e
}
