/*
 * Sends a bodiless PUT to the deanonymize endpoint under baseUrl, passing the order, customer and
 * order-token values only as headers. The response, or any exception thrown while sending, comes
 * back inside a Result.
 */
package co.selrania.base.ocapi.sales

import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

suspend fun SalesInteractor.suspendLinkAnonymousSalesOrderToCustomer(
    client: HttpClient,
    xsalescustomerid: String?,
    xsalesorderid: String,
    xsalesordertoken: String?
): Result<HttpResponse> {
    return runCatching {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Put
            url("$baseUrl/api/sales-service/v1/salesorders/deanonymize")
            xsalescustomerid?.let { header("X-salescustomerid", it.asString()) }
            // X-salesorderid is always sent, while the customer and token headers are added only
            // when their values are not null.
            header("X-salesorderid", xsalesorderid.asString())
            xsalesordertoken?.let { header("X-salesordertoken", it.asString()) }
        }, client).execute()
    }
}
