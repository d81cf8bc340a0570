/*
 * Lists sales orders from the v2 sales-service collection path, narrowed by any mix of optional
 * query values and X- headers. Every argument after the client is optional, so a call with only
 * the client sends a bare GET with no filters. As with the other request functions, the result is
 * the executed response or the caught Throwable, typed as Any.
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

public suspend fun SalesInteractor.suspendGetRetrieveSalesOrder(client: HttpClient, productIdentifier: String? = null,
        salesOrderId: String? = null, statuses: List<*>? = null,
        xsalescustomerid: String? = null, xsalesorderid: String? = null, xsalesordertoken: String? = null,
        xsource: String? = null): Any {
    // A failed call yields the Throwable as its result instead of throwing it
    return try {
        HttpRequestBuilder()
            .apply {
                method = HttpMethod.Get
                url("$baseUrl/api/sales-service/v2/salesorders")
                productIdentifier?.let { parameter("productIdentifier", it.asString()) }
                salesOrderId?.let { parameter("salesOrderId", it.asString()) }
                // The whole statuses list goes through asString as a single argument to parameter,
                // so its form in the query depends on that conversion.
                statuses?.let { parameter("statuses", it.asString()) }
                xsalescustomerid?.let { header("X-salescustomerid", it.asString()) }
                xsalesorderid?.let { header("X-salesorderid", it.asString()) }
                xsalesordertoken?.let { header("X-salesordertoken", it.asString()) }
                xsource?.let { header("X-source", it.asString()) }
            }
            .let { HttpStatement(it, client) }
            .execute()
    } catch (e: Throwable) {
        e
    }
}
