/*
 * Posts an OAuth 2.0 authorization-code grant to the environment's token endpoint; the caller
 * receives either the response or a Throwable and must check which.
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
 * Exchanges an authorization code for a token using basic client authentication.
 * Any failure is caught and returned as the result instead of the response.
 */
suspend fun fetchTokenFromCodeCall(client: HttpClient, oidc: Oidc, code: String): Any {
    return try {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url(Url(oidc.environment.tokenEndpointUrl))
        // The client id and secret are joined by a colon before encoding, as the HTTP Basic scheme
        // requires, so a colon inside clientId would split the pair wrongly.
        builder.header(
            "Authorization",
            "Basic " + Base64.encode("${oidc.environment.clientId}:${oidc.environment.clientSecret}".toByteArray())
        )
        builder.setBody(
            FormDataContent(
                Parameters.build {
                    append("grant_type", "authorization_code")
                    append("code", code)
                    // The server compares redirect_uri with the one sent when the code was issued,
                    // so it is read from the same environment settings.
                    append("redirect_uri", oidc.environment.redirectUrl)
                }
            )
        )
        HttpStatement(builder, client).execute()
    } catch (e: Throwable) {
        e
    }
}
