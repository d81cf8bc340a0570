package co.selrania.base.ocapi.billing

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Retrieve redirect key API request; returns the response or the thrown error.
 */
internal suspend fun BillingInteractor.retrieveRedirectKeyApiCall(
    client: HttpClient,
): Any = runCatching {
    val builder = HttpRequestBuilder()
    // GET reads the key; putRetrieveRedirectKeyApiCall sends PUT to this same path.
    builder.method = HttpMethod.Get
    builder.url(baseUrl + "/api/billing-service/sepa/redirectkey")
    HttpStatement(builder, client).execute()
}.getOrElse { it }
