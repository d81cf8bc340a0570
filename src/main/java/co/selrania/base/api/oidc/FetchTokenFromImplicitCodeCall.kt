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
 * Exchanges an implicit code (JWT bearer assertion) for a token using basic client authentication.
 * Any failure is caught and returned as the result instead of the response.
 */
suspend fun fetchTokenFromImplicitCodeCall(client: HttpClient, oidc: Oidc, code: String): Any {
    return try {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url(Url(oidc.environment.tokenEndpointUrl))
        // Same Basic scheme as the authorization-code exchange: "clientId:clientSecret" as UTF-8
        // bytes, then encoded.
        builder.header(
            "Authorization",
            "Basic " + Base64.encode("${oidc.environment.clientId}:${oidc.environment.clientSecret}".toByteArray())
        )
        // FormDataContent sends the values form-urlencoded, percent-escaping characters where
        // needed.
        builder.setBody(
            FormDataContent(
                Parameters.build {
                    // The jwt-bearer grant carries the code in "assertion", not "code", and sends
                    // no redirect_uri.
                    append("grant_type", "urn:ietf:params:oauth:grant-type:jwt-bearer")
                    append("assertion", code)
                }
            )
        )
        HttpStatement(builder, client).execute()
    } catch (e: Throwable) {
        e
    }
}
