/*
 * Builds and runs a GET for the last bill cycle usages of one product, chosen by identifierType
 * and productIdentifier. The result is either the response from executing the statement or the
 * Throwable that was caught, so callers must check its type.
 */
package co.selrania.base.ocapi.product

import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Failures are returned as the Throwable instead of being thrown.
suspend fun ProductInteractor.suspendGetLastBillCycleUsagesForFixedAndMobile(
    client: HttpClient,
    identifierType: String,
    productIdentifier: String,
    xsource: String?
) = kotlin.runCatching {
    HttpRequestBuilder().apply {
        method = HttpMethod.Get
        url("${baseUrl}/api/product-service/v1/products/$identifierType/$productIdentifier/last-bill-cycle-usages")
        // The X-source header is sent only when xsource is non-null, and a null leaves the header
        // off entirely.
        xsource?.let { header("X-source", asString(it)) }
    }.run { HttpStatement(this, client).execute() }
}.getOrElse { it }
