/*
 * Fetches notification settings from the v2 product endpoint with a GET that has no path or query
 * values, only optional headers. Any failure while building or executing the request is returned
 * as the Throwable instead of the response.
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
suspend fun ProductInteractor.suspendGetNotificationSettings(
    client: HttpClient,
    xmsisdn: String?,
    xsource: String?
) = kotlin.runCatching {
    HttpRequestBuilder().apply {
        method = HttpMethod.Get
        url("${baseUrl}/api/product-service/v2/products/notification-settings")
        // Each header is added only for a non-null argument, so with both arguments null the
        // request carries neither header.
        xmsisdn?.let { header("X-msisdn", asString(it)) }
        xsource?.let { header("X-source", asString(it)) }
    }.run { HttpStatement(this, client).execute() }
}.getOrElse { it }
