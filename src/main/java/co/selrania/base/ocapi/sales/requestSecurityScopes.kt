package co.selrania.base.ocapi.sales

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * The result is either the executed HttpResponse or a Throwable, so callers must type-check it
 * before reading a response.
 */
public suspend fun SalesInteractor.suspendGetRestEndpoints(client: HttpClient): Any {
    // A failed call yields the Throwable as its result instead of throwing it
    return try {
        HttpRequestBuilder()
            .apply {
                method = HttpMethod.Get
                url("$baseUrl/api/sales-service/security/scopes")
            }
            .let { HttpStatement(it, client) }
            .execute()
    } catch (e: Throwable) {
        e
    }
}
