/*
 * Posts a SettingsVoReq as a JSON body to the voicemail settings path of one mobile subscription.
 * The request is built step by step in an HttpRequestBuilder and executed once through
 * HttpStatement with the given client, so every call builds a fresh request.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.mobile.SettingsVoReq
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
internal suspend fun postSaveSettingsApiCall(
    client: HttpClient,
    __base: MobileInteractor,
    productIdentifier: String,
    type: String?,
    xsource: String?,
    settings: SettingsVoReq?
) = try {
    val builder = HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url("${__base.baseUrl}/api/mobile-service/v2/mobilesubscriptions/${ productIdentifier }/voicemail/settings")
        
        
        
        // type and xsource are each passed through asString before use, and each is added only
        // when it is non-null.
        if(type != null) {
             parameter("type", asString(type))
        }
        if(xsource != null) {
            header("X-source", asString(xsource))
        }
        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
        if (settings == null) {
            body = NullBody
            val kType = typeOf<SettingsVoReq>()
            bodyType = typeInfoImpl(kType.javaType, SettingsVoReq::class, kType)
        } else if ((settings as Any) is OutgoingContent) {
            body = settings
            bodyType = null
        } else {
            // A plain SettingsVoReq keeps its full Kotlin type in bodyType, so the serializer
            // chosen for it matches the declared class.
            body = settings
            val kType = typeOf<SettingsVoReq>()
            bodyType = typeInfoImpl(kType.javaType, SettingsVoReq::class, kType)
        }
        
    }
    HttpStatement(builder, client).execute()
} catch (e: Throwable) {
    e
}
