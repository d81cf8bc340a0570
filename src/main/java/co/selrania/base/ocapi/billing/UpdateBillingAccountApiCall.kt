/*
 * Updates a billing account with a PUT of an account object as JSON, optionally tagged with an
 * X-source header; failures come back as the Throwable rather than being thrown, just as a success
 * comes back as the HTTP response.
 */
package co.selrania.base.ocapi.billing

import co.selrania.base.data.models.billing.AccountVo
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset
import java.nio.charset.Charset

/**
 * Update billing account API request; returns the response or the thrown error.
 */
internal suspend fun BillingInteractor.updateBillingAccountApiCall(
    client: HttpClient,
    accountNumber: String,
    xSource: String?,
    accountVo: AccountVo,
): Any = runCatching {
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Put
    // The account number is the final path segment, e.g. /v1/accounts/A1.
    builder.url(baseUrl + "/api/billing-service/v1/accounts/" + accountNumber)
    // When xSource is null the request goes out with no X-source header at all.
    if (xSource != null) {
        builder.header("X-source", xSource.asString())
    }
    builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
    builder.setBody(accountVo)
    HttpStatement(builder, client).execute()
}.getOrElse { it }
