/*
 * Posts a voucher activation for one product to the billing service under baseUrl and returns the
 * response, or the caught error as a value. Like the payment-settings request, it builds and
 * executes the request in a single call and shares no state.
 */
package co.selrania.base.ocapi.billing

import co.selrania.base.ocapi.billing.model.VoucherVo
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

internal suspend fun BillingInteractor.`voucherActivationRequest`(client:
        HttpClient, productIdentifier: kotlin.String?, xsource: kotlin.String,
        voucherVo: VoucherVo?): Any? {
    try {
        return HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Post
            // A null productIdentifier is written into the path as the text null, because string
            // templates render null that way.
            url("${baseUrl}/api/billing-service/v1/account/products/${productIdentifier}/voucher-activation")
            // X-source is non-null here, so this header is sent on every request.
            header("X-source", xsource.asString())
            header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(charset = charset("utf-8")))
            // Same three-way body choice: typed NullBody for null, pass-through for ready
            // OutgoingContent, otherwise VoucherVo JSON.
            if (voucherVo == null) {
                body = NullBody
                bodyType = typeInfo<co.selrania.base.ocapi.billing.model.VoucherVo>()
            } else if (voucherVo is OutgoingContent) {
                body = voucherVo
                bodyType = null
            } else {
                body = voucherVo
                bodyType = typeInfo<co.selrania.base.ocapi.billing.model.VoucherVo>()
            }
        }, client).execute()
    } catch(throwable: Throwable) {
        // The caller receives a Throwable value and must type-check the result before using it as
        // a response.
        return throwable
    }
}
