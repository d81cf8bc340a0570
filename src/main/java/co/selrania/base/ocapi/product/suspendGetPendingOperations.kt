/*
 * Lists pending operations through a v1 GET whose only variable part is the optional X-source
 * header. Callers get back either the executed response or the Throwable that runCatching caught.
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
suspend fun ProductInteractor.suspendGetPendingOperations(
    client: HttpClient,
    xsource: String?
) = kotlin.runCatching {
    HttpRequestBuilder().apply {
        method = HttpMethod.Get
        // The path has no product identifier, so every call for a given baseUrl uses the same URL.
        url("${baseUrl}/api/product-service/v1/products/pendingoperations")
        xsource?.let { header("X-source", asString(it)) }
    }.run { HttpStatement(this, client).execute() }
}.getOrElse { it }
