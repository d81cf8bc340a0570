/*
 * Posts the customer's privacy settings to the privacysetting endpoint through the
 * CustomerInteractor's client and baseUrl, and returns the response, or any exception raised while
 * sending, as a Result.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.data.models.customer.PrivacyVo
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset
import java.nio.charset.Charset

internal suspend fun CustomerInteractor.updatePrivacySettingRequest(
    xIdentity: String?,
    xSource: String?,
    privacyVo: PrivacyVo?
): Result<HttpResponse> {
    return kotlin.runCatching {
        client.request {
            // The contact and customer updates use PUT, but this call is a POST.
            method = HttpMethod.Post
            url("$baseUrl/api/customer-service/v1/privacysetting")
            // Each identity header is sent only when its argument is non-null.
            if (xIdentity != null) {
                header("X-identity", xIdentity.asString())
            }
            if (xSource != null) {
                header("X-source", xSource.asString())
            }
            header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            setBody(privacyVo)
        }
    }
}
