/*
 * Builds a POST to the account paymentInfo path under baseUrl, runs it at once, and returns either
 * the response or the caught error. No state is kept between calls, so the caller must check
 * whether the returned Any? is a Throwable.
 */
package co.selrania.base.ocapi.billing

import co.selrania.base.ocapi.billing.model.PaymentSettingsVo
import co.selrania.kotlin.retrokit.asString

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.withCharset
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo

internal suspend fun BillingInteractor.`updatePaymentSettingsRequest`(client:
        HttpClient, accountNumber: kotlin.String?, xidentity: kotlin.String?,
        xsource: kotlin.String?, paymentSettingsVo: PaymentSettingsVo?): Any? {
    try {
        return HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url("${baseUrl}/api/billing-service/v2/accounts/${accountNumber}/paymentInfo")
            // Each X- header is added only when its argument is non-null, so a null leaves the
            // header out rather than sending it empty.
            xidentity?.let { header("X-identity", it.asString()) }
            xsource?.let { header("X-source", it.asString()) }
            header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(charset = charset("utf-8")))
            // A null payload gets a typed NullBody; OutgoingContent is sent unchanged with a null
            // bodyType so no serializer runs; anything else is serialized as PaymentSettingsVo
            // JSON.
            if (paymentSettingsVo == null) {
                body = NullBody
                bodyType = typeInfo<co.selrania.base.ocapi.billing.model.PaymentSettingsVo>()
            } else if (paymentSettingsVo is OutgoingContent) {
                body = paymentSettingsVo
                bodyType = null
            } else {
                body = paymentSettingsVo
                bodyType = typeInfo<co.selrania.base.ocapi.billing.model.PaymentSettingsVo>()
            }
        }, client).execute()
    } catch(throwable: Throwable) {
        // Errors are returned as values, not rethrown.
        return throwable
    }
}
