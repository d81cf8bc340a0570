package co.selrania.base.api.oidc

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.Url

/**
 * Performs a GET on the implicit endpoint. Any failure is caught and returned
 * as the result instead of the response.
 */
suspend fun fetchImplicitCodeCall(client: HttpClient, oidc: Oidc): Any {
    // Callers get either the response or the caught Throwable, so they must check the type before
    // using it.
    return try {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        builder.url(Url(oidc.environment.implicitEndpointUrl))
        HttpStatement(builder, client).execute()
    } catch (e: Throwable) {
        e
    }
}
