/*
 * Sends an OAuth refresh-token grant as a form POST to the token endpoint from oidc.environment,
 * authenticating the client with HTTP Basic credentials. A failure is returned rather than thrown,
 * so callers must check whether the result is a Throwable.
 */
package co.selrania.base.api.oidc

import co.selrania.base.util.Base64
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.Parameters
import io.ktor.http.Url
import io.ktor.utils.io.core.toByteArray

/**
 * Posts a refresh token grant to the token endpoint.
 * Yields the response, or the [Throwable] the call failed with.
 */
suspend fun requestRefreshToken(
    client: HttpClient,
    oidc: Oidc,
    refreshToken: String
): Any = try {
    client.post {
        url(Url(oidc.environment.tokenEndpointUrl))
        // The credential is clientId and clientSecret joined by a colon, then Base64-encoded.
        header(
            "Authorization",
            "Basic " + Base64.encode(
                "${oidc.environment.clientId}:${oidc.environment.clientSecret}".toByteArray()
            )
        )
        setBody(
            FormDataContent(
                Parameters.build {
                    append("grant_type", "refresh_token")
                    append("refresh_token", refreshToken)
                }
            )
        )
    }
} catch (e: Throwable) {
    e
}
