/*
 * Sends a POST for one product's payment to the billing service and returns whatever results: the
 * executed response, or the Throwable caught along the way, so callers must check the returned
 * type. The whole request (method, URL, optional header, JSON content type and body) is set up in
 * one builder block, which is then wrapped in HttpStatement and executed with the given client.
 */
package co.selrania.base.data.datasources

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
 * Posts a payment initiation for a product; returns the response, or the thrown error.
 */
internal suspend fun BillingApiDataSource.initiatePaymentForProduct(client: HttpClient, productIdentifier: String, xsource: String?, paymentInitiation: PaymentInitiationVo?):
        Any? {
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Post
            // productIdentifier is inserted into the path as given, after the baseUrl of the
            // receiving data source.
            url("$baseUrl/api/billing-service/v1/account/products/$productIdentifier/payment")
            // The X-source header is added only when xsource is non-null; a null value leaves the
            // header out.
            xsource?.also {
                header("X-source",asString(it))
            }
            header(HttpHeaders.ContentType ,ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            // A null body sends NullBody, which carries no content, but still tags the Vo type. An
            // OutgoingContent is sent untouched with no type. Any other value is sent with the Vo
            // type info so the client can serialize it.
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
        // Any failure, from building the request to executing it, is returned as the result
        // instead of being rethrown.
        e
    }
}
