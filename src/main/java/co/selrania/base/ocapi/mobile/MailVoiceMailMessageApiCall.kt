/*
 * Posts an EmailAddressVo as a JSON body to the voicemail message path chosen by productIdentifier
 * and messageId. The builder is given the method, URL, optional type and X-source, content type
 * and body in turn. HttpStatement then runs it once against the given client.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.api.core.parameter
import co.selrania.base.ocapi.mobile.model.EmailAddressVo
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
internal suspend fun postMailVoiceMailMessageApiCall(
    client: HttpClient,
    __base: MobileInteractor,
    productIdentifier: String,
    messageId: String,
    type: String?,
    xsource: String?,
    emailMap: EmailAddressVo?
) = try {
    val builder = HttpRequestBuilder().apply {
        method = HttpMethod.Post
        // Both identifiers are interpolated into the path. For example, productIdentifier "123"
        // and messageId "7" give baseUrl followed by
        // "/api/mobile-service/v2/mobilesubscriptions/123/voicemail/messages/7".
        url("${__base.baseUrl}/api/mobile-service/v2/mobilesubscriptions/${ productIdentifier }/voicemail/messages/${ messageId }")
        
        
        
        if(type != null) {
             parameter("type", asString(type))
        }
        if(xsource != null) {
            header("X-source", asString(xsource))
        }
        // The JSON UTF-8 content type is set whichever body branch runs below, including the
        // NullBody case.
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        // With no emailMap, NullBody sends no content while the request still names EmailAddressVo
        // as its body type.
        if (emailMap == null) {
            body = NullBody
            val kType = typeOf<EmailAddressVo>()
            bodyType = typeInfoImpl(kType.javaType, EmailAddressVo::class, kType)
        } else if ((emailMap as Any) is OutgoingContent) {
            body = emailMap
            bodyType = null
        } else {
            body = emailMap
            val kType = typeOf<EmailAddressVo>()
            bodyType = typeInfoImpl(kType.javaType, EmailAddressVo::class, kType)
        }
        
    }
    HttpStatement(builder, client).execute()
} catch (e: Throwable) {
    e
}
