/*
 * Fetches one sales order by id from the v2 sales-service path, prefixed with the receiver's
 * baseUrl. It adds a required token and an optional orderEligibility as query values, plus an
 * optional X-source header. It returns the executed response or the caught Throwable as Any.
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

public suspend fun SalesInteractor.suspendGetRetrieveSalesOrderv2salesorderssalesOrderId(
    client: HttpClient,
    salesOrderId: String,
    orderEligibility: Boolean? = null,
    token: String,
    xsource: String? = null
): Any {
    // A failed call yields the Throwable as its result instead of throwing it
    return try {
        HttpRequestBuilder()
            .apply {
                method = HttpMethod.Get
                url("$baseUrl/api/sales-service/v2/salesorders/$salesOrderId")
                // A null optional argument is left out of the request entirely, while token is
                // always added.
                orderEligibility?.let { parameter("orderEligibility", it.asString()) }
                parameter("token", token.asString())
                xsource?.let { header("X-source", it.asString()) }
            }
            .let { HttpStatement(it, client) }
            .execute()
    } catch (e: Throwable) {
        e
    }
}
