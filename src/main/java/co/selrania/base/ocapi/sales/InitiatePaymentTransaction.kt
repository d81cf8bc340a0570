/*
 * Sends a POST to the sales service's initiate-payment endpoint under the receiver's baseUrl, with
 * a payment transaction as the JSON body. The request is built in full, then wrapped with the
 * given client in an HttpStatement and executed once. The response comes back inside a Result.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.billing.PaymentTransactionVo
import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset

suspend fun SalesInteractor.suspendInitiatePaymentTransaction(
    client: HttpClient,
    manualAddress: Boolean?,
    xsalesorderid: String?,
    xsource: String?,
    paymentTransactionVo: PaymentTransactionVo?
): Result<HttpResponse> {
    // Exceptions from building or executing the request become a failed Result instead of being
    // thrown to the caller.
    return runCatching {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url("$baseUrl/api/sales-service/v1/salesorders/initiatepayment")
            // A null optional argument leaves its query parameter or header out of the request.
            manualAddress?.let { parameter("manualAddress", it.asString()) }
            xsalesorderid?.let { header("X-salesorderid", it.asString()) }
            xsource?.let { header("X-source", it.asString()) }
            header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(charset("utf-8")))
            setBody(paymentTransactionVo)
        }, client).execute()
    }
}
