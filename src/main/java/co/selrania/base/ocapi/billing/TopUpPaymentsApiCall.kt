/*
 * Starts a top-up payment for one product by POSTing a payment-initiation object as JSON; any
 * Throwable from building or executing the request is returned in place of the HTTP response, so
 * callers must check the result type.
 */
package co.selrania.base.ocapi.billing

import co.selrania.base.ocapi.billing.model.KBCPaymentInitiationVo
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset
import java.nio.charset.Charset

/**
 * Top-up payment API request; returns the response or the thrown error.
 */
internal suspend fun BillingInteractor.topUpPaymentsApiCall(
    client: HttpClient,
    productIdentifier: String,
    kBCPaymentInitiationVo: KBCPaymentInitiationVo,
): Any = runCatching {
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Post
    // productIdentifier sits between products/ and /topup-payments in the path.
    builder.url(baseUrl + "/api/billing-service/v1/account/products/" + productIdentifier + "/topup-payments")
    // Declares a UTF-8 JSON body for the object set next.
    builder.header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
    builder.setBody(kBCPaymentInitiationVo)
    HttpStatement(builder, client).execute()
}.getOrElse { it }
