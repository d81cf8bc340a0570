/*
 * Sends a POST with an account's payment settings to the billing service's v2 endpoint and returns
 * the executed response or the Throwable caught along the way; callers must check which one they
 * got. Two optional identity and source headers, a JSON content type and the body are set in one
 * builder block. That builder is then wrapped in HttpStatement and executed with the supplied
 * client.
 */
package co.selrania.base.data.datasources

import co.selrania.base.data.models.billing.PaymentSettingsVo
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
 * Posts payment settings for an account; returns the response, or the thrown error.
 */
internal suspend fun BillingApiDataSource.updatePaymentSettings(client: HttpClient, accountNumber: String, xidentity: String?, xsource: String?, paymentSettings: PaymentSettingsVo?):
        Any? {
    return try {
        HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Post
            // accountNumber is inserted into the path as given, after the receiving data source's
            // baseUrl.
            url("$baseUrl/api/billing-service/v2/accounts/$accountNumber/paymentInfo")
            // X-identity and X-source are each added only when their own value is non-null. For
            // example, xidentity set and xsource null gives just X-identity.
            xidentity?.also {
                header("X-identity",asString(it))
            }
            xsource?.also {
                header("X-source",asString(it))
            }
            // The content type is JSON in utf-8 even when the body chosen below is NullBody.
            header(HttpHeaders.ContentType ,ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
            // Null sends NullBody tagged with the settings type. An OutgoingContent is sent as it
            // is, with no type info. Anything else carries the settings type info so the client
            // can encode it.
            when (val v: Any? = paymentSettings) {
                null -> {
                    body = NullBody
                    bodyType = typeInfoImpl(
                        typeOf<PaymentSettingsVo>().javaType,
                        PaymentSettingsVo::class,
                        typeOf<PaymentSettingsVo>()
                    )
                }
                is OutgoingContent -> {
                    body = v
                    bodyType = null
                }
                else -> {
                    body = v
                    bodyType = typeInfoImpl(
                        typeOf<PaymentSettingsVo>().javaType,
                        PaymentSettingsVo::class,
                        typeOf<PaymentSettingsVo>()
                    )
                }
            }
        }, client).execute()
    } catch (e: Throwable) {
        // Any error from building or executing the request is handed back as the result.
        e
    }
}
