/*
 * Posts voicemail settings for a subscription as UTF-8 JSON and returns either the response or the
 * caught Throwable. The builder chooses how the body is sent: missing settings give an empty body,
 * content that is already an OutgoingContent goes out as is, and any other value is handed to the
 * client's serializer along with SettingsVo type info.
 */
package co.selrania.base.ocapi.mobile

import co.selrania.base.data.models.product.SettingsVo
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
import io.ktor.util.reflect.typeInfo

import java.nio.charset.Charset

// Returns the response, or the error that was thrown while executing the request.
internal suspend fun MobileInteractor.saveSettingsRequest(
    client: HttpClient,
    msisdn: String,
    xmsisdn: String? = null,
    settings: SettingsVo?
): Any = try {
    HttpStatement(
        HttpRequestBuilder().apply {
            this.method = HttpMethod.Post
            url(baseUrl + "/api/mobile-service/v1/mobilesubscriptions/" + msisdn + "/voicemail/settings")
            // The X-msisdn header is added only when xmsisdn is non-null, so an empty string still
            // adds it.
            xmsisdn?.let {
                header("X-msisdn", it.asString())
            }
            header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            // Type info stays set even for a null body, so NullBody is paired with SettingsVo.
            if (settings == null) {
                body = NullBody
                bodyType = typeInfo<SettingsVo>()
            } else if ((settings as Any) is OutgoingContent) {
                body = settings
                // A null bodyType marks content that is already in wire form, so no serializer is
                // involved.
                this.bodyType = null
            } else {
                body = settings
                bodyType = typeInfo<SettingsVo>()
            }
        },
        client
    ).execute()
} catch (e: Throwable) {
    e
}
