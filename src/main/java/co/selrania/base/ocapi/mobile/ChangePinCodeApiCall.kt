/*
 * Posts a PinCodeVo as a JSON body to the voicemail pincode path of one mobile subscription. An
 * HttpRequestBuilder is filled with the method, URL, the optional type and X-source values, the
 * content type and the body. It is then handed with the client to HttpStatement for a single
 * execution, and nothing is kept between calls.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.api.core.parameter
import co.selrania.base.ocapi.mobile.model.PinCodeVo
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
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

// Returns the executed response, or the Throwable that was raised while building or sending the request.
@OptIn(InternalAPI::class, ExperimentalStdlibApi::class)
@Suppress("LocalVariableName")
internal suspend fun postChangePinCodeApiCall(
    client: HttpClient,
    __base: MobileInteractor,
    productIdentifier: String,
    type: String?,
    xsource: String?,
    newPinCode: PinCodeVo?
) = try {
    val builder = HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url("${__base.baseUrl}/api/mobile-service/v2/mobilesubscriptions/${ productIdentifier }/voicemail/pincode")
        
        
        
        // A null type or xsource leaves that value out of the request instead of sending it empty.
        if(type != null) {
             parameter("type", asString(type))
        }
        if(xsource != null) {
            header("X-source", asString(xsource))
        }
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        if (newPinCode == null) {
            body = NullBody
            val kType = typeOf<PinCodeVo>()
            bodyType = typeInfoImpl(kType.javaType, PinCodeVo::class, kType)
        } else if ((newPinCode as Any) is OutgoingContent) {
            body = newPinCode
            bodyType = null
        } else {
            // Any other object carries its TypeInfo, so the client's serialization can encode it
            // as the JSON announced above.
            body = newPinCode
            val kType = typeOf<PinCodeVo>()
            bodyType = typeInfoImpl(kType.javaType, PinCodeVo::class, kType)
        }
        
    }
    HttpStatement(builder, client).execute()
} catch (e: Throwable) {
    e
}
