/*
 * Queries product subscriptions, passing the filters through parameter and the caller's identity
 * and source as headers. The request is sent by executing an HttpStatement, and any exception is
 * returned as its Throwable.
 */
package co.selrania.base.ocapi.product

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

// Failures are returned as the Throwable instead of being thrown.
suspend fun ProductInteractor.suspendGetProductSubscriptions(
    client: HttpClient,
    customertype: String?,
    producttypes: List<String>,
    status: List<String>?,
    xidentity: String?,
    xsource: String?
) = kotlin.runCatching {
    HttpRequestBuilder().apply {
        method = HttpMethod.Get
        url("${baseUrl}/api/product-service/v1/product-subscriptions")
        customertype?.let { parameter("customertype", asString(it)) }
        // producttypes is the only required filter, so it is added on every call even when the
        // list is empty, while a null customertype or status is skipped.
        parameter("producttypes", asString(producttypes))
        status?.let { parameter("status", asString(it)) }
        // A null xidentity or xsource leaves that header off.
        xidentity?.let { header("X-identity", asString(it)) }
        xsource?.let { header("X-source", asString(it)) }
    }.run { HttpStatement(this, client).execute() }
}.getOrElse { it }
