/*
 * Retrieves one sales order through the itsme v1 sales-service path. It adds an optional statuses
 * query value and optional X-customerAccountId, X-source and X-token headers. It returns the
 * executed response or the caught Throwable as Any, so callers must check the type before using
 * the result.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.api.core.parameter
import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

public suspend fun SalesInteractor.suspendGetUpdatedSalesOrder(
    client: HttpClient,
    salesOrderId: String,
    statuses: List<*>? = null,
    xcustomerAccountId: String? = null,
    xsource: String? = null,
    xtoken: String? = null
): Any {
    // A failed call yields the Throwable as its result instead of throwing it
    return try {
        HttpRequestBuilder()
            .apply {
                method = HttpMethod.Get
                url("$baseUrl/api/sales-service/itsme/v1/salesorders/$salesOrderId")
                statuses?.let { parameter("statuses", it.asString()) }
                xcustomerAccountId?.let { header("X-customerAccountId", it.asString()) }
                xsource?.let { header("X-source", it.asString()) }
                // Unlike the by-id v2 request, the token here is sent as an X-token header and can
                // be omitted.
                xtoken?.let { header("X-token", it.asString()) }
            }
            .let { HttpStatement(it, client) }
            .execute()
    } catch (e: Throwable) {
        e
    }
}
