/*
 * Fetches user info with a GET to the kbc-user-info endpoint, passing the token as a query
 * parameter, and returns the HttpResponse or the Throwable if any step fails.
 */
package co.selrania.base.ocapi.customer

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

internal suspend fun CustomerInteractor.suspendThiswillretrieveuserinfofromKBC(client: HttpClient, token: String): Any? = try {
    with(HttpRequestBuilder()) {
        this.method = HttpMethod.Get
        url(baseUrl + "/api/customer-service/v1/kbc-user-info")
        // No Content-Type header is set because this GET carries no body.
        parameter("token", token.asString())
        HttpStatement(this, client).execute()
    }
} catch (e: Throwable) {
    e
}
