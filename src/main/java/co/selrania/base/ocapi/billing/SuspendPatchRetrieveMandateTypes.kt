package co.selrania.base.ocapi.billing

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// A failure is returned as the value instead of being thrown.
suspend fun BillingInteractor.suspendPatchRetrieveMandateTypes(client: HttpClient): Any = try {
    // Success yields the HttpResponse from execute(); callers must type-check the Any result.
    HttpStatement(HttpRequestBuilder().apply {
        // Sent with no body.
        method = HttpMethod.Patch
        url("$baseUrl/api/billing-service/sepa/mandatetypes")
    }, client).execute()
} catch (e: Throwable) {
    e
}
