/*
 * Starts payment for one sales order by sending a POST with an optional PaymentTransactionVo as
 * the JSON body, plus an optional manualAddress query value and X-source header. The request is
 * built in an HttpRequestBuilder, wrapped in an HttpStatement tied to the given client, and
 * executed. The caller gets back either the response or the caught Throwable as Any, and must
 * check which one it is.
 */
package co.selrania.base.ocapi.sales

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.billing.PaymentTransactionVo
import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.withCharset
import io.ktor.util.reflect.typeInfo
import io.ktor.util.InternalAPI

import java.nio.charset.Charset

/**
 * The opt-in is needed because the builder's body and bodyType are assigned directly instead of
 * through setBody.
 */
@OptIn(InternalAPI::class)
public suspend fun SalesInteractor.suspendInitiatePaymentForSalesOrder(
    client: HttpClient,
    salesOrderId: String,
    manualAddress: Boolean? = null,
    xsource: String? = null,
    paymentTransactionVo: PaymentTransactionVo? = null
): Any {
    // A failed call yields the Throwable as its result instead of throwing it
    return try {
        HttpRequestBuilder()
            .apply {
                method = HttpMethod.Post
                url("$baseUrl/api/sales-service/v1/salesorders/$salesOrderId/initiatepayment")
                manualAddress?.let { parameter("manualAddress", it.asString()) }
                xsource?.let { header("X-source", it.asString()) }
                header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
                // A null body is sent as NullBody. An OutgoingContent is sent as-is with no
                // bodyType, so it is not serialized. Any other value gets PaymentTransactionVo
                // type info so the client's serializer can encode it.
                if (paymentTransactionVo == null) {
                    body = NullBody
                    bodyType = typeInfo<PaymentTransactionVo>()
                } else if ((paymentTransactionVo as Any) is OutgoingContent) {
                    body = paymentTransactionVo
                    bodyType = null
                } else {
                    body = paymentTransactionVo
                    bodyType = typeInfo<PaymentTransactionVo>()
                }
            }
            .let { HttpStatement(it, client) }
            .execute()
    } catch (e: Throwable) {
        e
    }
}
