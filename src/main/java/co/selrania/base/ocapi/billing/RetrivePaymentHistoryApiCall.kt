/*
 * Sends a GET for an account's payment history and returns either the HTTP response or whatever
 * Throwable the request raised, so callers must check which.
 */
package co.selrania.base.ocapi.billing

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Retrieve payment history API request; returns the response or the thrown error.
 */
internal suspend fun BillingInteractor.retrivePaymentHistoryApiCall(
    client: HttpClient,
    accountNumber: String,
): Any = runCatching {
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Get
    // For account A1 the path ends /v1/accounts/A1/paymenthistory.
    builder.url(baseUrl + "/api/billing-service/v1/accounts/" + accountNumber + "/paymenthistory")
    HttpStatement(builder, client).execute()
}.getOrElse { it }
