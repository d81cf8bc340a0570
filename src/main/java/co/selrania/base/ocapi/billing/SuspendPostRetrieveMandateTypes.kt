package co.selrania.base.ocapi.billing

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// A failure is returned as the value instead of being thrown.
suspend fun BillingInteractor.suspendPostRetrieveMandateTypes(client: HttpClient): Any = try {
    // Success yields the HttpResponse; any caught Throwable is returned in its place.
    HttpStatement(HttpRequestBuilder().apply {
        method = HttpMethod.Post
        // Same path as the PATCH and PUT variants; only the method differs.
        url("$baseUrl/api/billing-service/sepa/mandatetypes")
    }, client).execute()
} catch (e: Throwable) {
    e
}
