package co.selrania.base.ocapi.billing

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// A failure is returned as the value instead of being thrown.
suspend fun BillingInteractor.suspendPatchRetrieveRedirectKey(client: HttpClient): Any = try {
    // Any Throwable, cancellation included, comes back as the value instead of propagating.
    HttpStatement(HttpRequestBuilder().apply {
        method = HttpMethod.Patch
        // No body is attached to this PATCH.
        url("$baseUrl/api/billing-service/sepa/redirectkey")
    }, client).execute()
} catch (e: Throwable) {
    e
}
