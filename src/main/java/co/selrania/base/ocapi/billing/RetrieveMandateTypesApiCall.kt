package co.selrania.base.ocapi.billing

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Retrieve mandate types API request; returns the response or the thrown error.
 */
internal suspend fun BillingInteractor.retrieveMandateTypesApiCall(
    client: HttpClient,
): Any = runCatching {
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Get
    // baseUrl is joined with no separator, so a trailing slash on it gives a double slash before
    // api.
    builder.url(baseUrl + "/api/billing-service/sepa/mandatetypes")
    HttpStatement(builder, client).execute()
}.getOrElse { it }
