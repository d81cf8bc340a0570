package co.selrania.base.ocapi.billing

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Put redirect key API request; returns the response or the thrown error.
 */
internal suspend fun BillingInteractor.putRetrieveRedirectKeyApiCall(
    client: HttpClient,
): Any = runCatching {
    val builder = HttpRequestBuilder()
    // Same path as the GET in retrieveRedirectKeyApiCall; only the HTTP method tells the two calls
    // apart.
    builder.method = HttpMethod.Put
    builder.url(baseUrl + "/api/billing-service/sepa/redirectkey")
    HttpStatement(builder, client).execute()
}.getOrElse { it }
