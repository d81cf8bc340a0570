/*
 * Posts a revocation request for a refresh token to the environment's revoke endpoint; the result
 * is either the response or the caught Throwable, which callers must tell apart.
 */
package co.selrania.base.api.oidc

import co.selrania.base.util.Base64
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.Url
import io.ktor.utils.io.core.toByteArray

/**
 * Revokes the given refresh token using basic client authentication.
 * Any failure is caught and returned as the result instead of the response.
 */
suspend fun invalidateTokenCall(client: HttpClient, oidc: Oidc, refreshToken: String): Any {
    return try {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url(Url(oidc.environment.revokeTokenEndpointUrl))
        builder.header(
            "Authorization",
            "Basic " + Base64.encode("${oidc.environment.clientId}:${oidc.environment.clientSecret}".toByteArray())
        )
        // Only the token itself is sent, with no token_type_hint, so the server has to work out
        // what kind of token it is.
        builder.setBody(
            FormDataContent(
                Parameters.build {
                    append("token", refreshToken)
                }
            )
        )
        HttpStatement(builder, client).execute()
    } catch (e: Throwable) {
        // Because the exception is returned instead of rethrown, a malformed URL or a network
        // failure never propagates out of this call.
        e
    }
}
