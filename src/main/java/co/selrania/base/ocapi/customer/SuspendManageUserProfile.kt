/*
 * Sends a PUT to the customer service's identities endpoint, built from the interactor's base URL,
 * with the profile serialized as a JSON body in UTF-8. The X-identity header is always set. The
 * try expression gives back either the response or the caught Throwable, so callers must check
 * which one they got before using it.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.api.core.parameter
import co.selrania.base.ocapi.customer.model.ProfileDetailVo
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset
import java.nio.charset.Charset

// Returns the response, or the thrown failure as the value
suspend fun HttpClient.suspendManageUserProfile(interactor:CustomerInteractor, action : kotlin.String?, removepicture : kotlin.Boolean?, xidentity : kotlin.String, profileDetailVo : ProfileDetailVo) = try {
    prepareRequest {
        method = HttpMethod.Put
        url("${interactor.baseUrl}/api/customer-service/v1/identities")

        // If action or removepicture is null, that query value is left out entirely instead of
        // being sent empty.
        action?.let { parameter("action", it.asString()) }
        removepicture?.let { parameter("removepicture", it.asString()) }
        header(key = "X-identity", value = xidentity.asString())

        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(charset = Charset.forName("utf-8")))
        setBody(profileDetailVo)
    }.execute()
} catch (e: Throwable) {
    e
}
