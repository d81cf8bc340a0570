/*
 * Sends a POST that starts an anonymous payment for one product and returns either the executed
 * response or the Throwable caught along the way, so callers must check the result's type. Unlike
 * the header-based calls, it adds the payment channel as a request parameter. It sets a JSON
 * content type and a body in one builder block, then wraps the builder in HttpStatement and
 * executes it with the given client.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.billing.PaymentInitiationVo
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
import io.ktor.util.reflect.typeInfoImpl
import java.nio.charset.Charset
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

/**
 * Posts an anonymous payment initiation for a product; returns the response, or the thrown error.
 */
internal suspend fun BillingApiDataSource.initiatePaymentForProductAnonymously(client: HttpClient, productIdentifier: String, paymentChannel: String?, paymentInitiation: PaymentInitiationVo?):Any? {
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Post
            // productIdentifier goes into the path as given, ending in anonymouspayment, under the
            // receiving data source's baseUrl.
            url("$baseUrl/api/billing-service/v1/account/products/$productIdentifier/anonymouspayment")
            // The parameter is always added. On a null paymentChannel, Kotlin's toString yields
            // the text "null", which is what asString then receives.
            parameter("paymentChannel", asString(paymentChannel.toString()))
            header(HttpHeaders.ContentType ,ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            // Null becomes NullBody with the Vo type still recorded. OutgoingContent passes
            // through with bodyType null. Any other value keeps the Vo type info for
            // serialization.
            when (val v: Any? = paymentInitiation) {
                null -> {
                    body = NullBody
                    bodyType = typeInfoImpl(
                        typeOf<PaymentInitiationVo>().javaType,
                        PaymentInitiationVo::class,
                        typeOf<PaymentInitiationVo>()
                    )
                }
                is OutgoingContent -> {
                    body = v
                    bodyType = null
                }
                else -> {
                    body = v
                    bodyType = typeInfoImpl(
                        typeOf<PaymentInitiationVo>().javaType,
                        PaymentInitiationVo::class,
                        typeOf<PaymentInitiationVo>()
                    )
                }
            }
        }, client).execute()
    } catch (e: Throwable) {
        // Errors from any step come back as the return value and are not thrown.
        e
    }
}
