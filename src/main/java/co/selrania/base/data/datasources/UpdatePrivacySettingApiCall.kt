/*
 * Sends a POST with a privacy setting to the customer service's privacy-setting endpoint, built
 * from CustomerApiDataSource's baseUrl and run on the given Ktor client. The identity and source
 * headers are added only when their arguments are non-null. The body is set one of three ways,
 * depending on the payload. Any throwable, including one raised while building the request, is
 * returned instead of a response, so callers must check the result's type.
 */
package co.selrania.base.data.datasources

import co.selrania.base.data.models.customer.PrivacyVo
import co.selrania.base.util.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfo
import java.nio.charset.Charset

// Returns the response, or the thrown failure itself.
@OptIn(InternalAPI::class)
internal suspend fun CustomerApiDataSource.updatePrivacySettingApiCall(
    client: HttpClient,
    xidentity: String? = null,
    xsource: String? = null,
    privacyVo: PrivacyVo? = null,
): Any = try {
    val builder = HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url("${baseUrl}/api/customer-service/v1/privacysetting")
        if (xidentity != null) {
            header("X-identity", xidentity.asString())
        }
        if (xsource != null) {
            header("X-source", xsource.asString())
        }
        header(
            HttpHeaders.ContentType,
            ContentType.Application.Json.withCharset(Charset.forName("utf-8"))
        )

        // With no payload, NullBody is sent, but the PrivacyVo type info is still recorded.
        if (privacyVo == null) {
            body = NullBody
            bodyType = typeInfo<PrivacyVo>()
        } else if ((privacyVo as Any) is OutgoingContent) {
            body = privacyVo
            bodyType = null
        } else {
            // The type info lets the client's content conversion serialize the payload as JSON.
            body = privacyVo
            bodyType = typeInfo<PrivacyVo>()
        }
    }
    // The executed response becomes the value of the try expression.
    HttpStatement(builder, client).execute()
} catch (e: Throwable) {
    e
}
