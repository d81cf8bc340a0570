package co.selrania.base.ocapi.billing

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// A failure is returned as the value instead of being thrown.
suspend fun BillingInteractor.suspendPostRetrieveRedirectKey(client: HttpClient): Any = try {
    // Callers receive either the HttpResponse or the Throwable and must check which.
    HttpStatement(HttpRequestBuilder().apply {
        method = HttpMethod.Post
        // Same path as the PATCH variant, sent as POST with no body.
        url("$baseUrl/api/billing-service/sepa/redirectkey")
    }, client).execute()
} catch (e: Throwable) {
    e
}
