package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.PaymentSettingVo
import co.selrania.base.ocapi.billing.model.PaymentSettingsVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Calls the price-engine payment-settings endpoints. Both methods turn every outcome, including
 * thrown Throwables, into a NetworkResult instead of letting it escape.
 */
class BillingInteractor(
    private val client: HttpClient,
) {

    /**
     * Update the payment settings for the given account number
     * @return the response
     */
    suspend fun suspendUpdatePaymentSettings(
        xidentity: String? = null,
        xsource: String? = null,
        accountNumber: String?,
        paymentSettingsVo: PaymentSettingsVo?,
    ): NetworkResult<HttpResponse> {
        val client = this.client
        return try {
            // The request may hand back a response, a call or a failure; each is mapped to a NetworkResult.
            val result: Any? = withContext<Any?>(ioDispatcher()) {
                // A null account number is sent as the literal path segment "null", so the request
                // still goes out rather than failing before the call.
                client.put("price-engine/v2/customers/{accountNumber}/payment-settings".replace(
                    "{accountNumber}", if (accountNumber == null) "null" else "${accountNumber}"
                )) {
                    setBody(paymentSettingsVo)
                    // The identity and source headers are left out entirely when their values are
                    // null.
                    xidentity?.let { headers.append("x-identity", xidentity!!) }
                    xsource?.let { headers.append("x-source", xsource!!) }
                }
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.body<HttpResponse>())
                } else {
                    // A non-2xx response becomes an Error with an empty message. The status stays
                    // available on the wrapped response.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Non-Exception Throwables are wrapped in RuntimeException so they fit Error.from.
            // Coroutine cancellation is an Exception, so it also ends up here as an Error and is
            // not rethrown.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Gets the payment settings for the given account number
     * @return the payment settings
     */
    suspend fun suspendGetPaymentInfo(
        xidentity: String? = null,
        xsource: String? = null,
        accountNumber: String?,
        language: String?,
    ): NetworkResult<PaymentSettingVo> {
        val client = this.client
        return try {
            // The request may hand back a response, a call or a failure; each is mapped to a NetworkResult.
            val result: Any? = withContext<Any?>(ioDispatcher()) {
                client.get("price-engine/v2/customers/{accountNumber}/payment-settings".replace(
                    "{accountNumber}", if (accountNumber == null) "null" else "${accountNumber}"
                )) {
                    // Accept-Language is sent only when a language is given.
                    language?.let { header("Accept-Language", language) }
                    xidentity?.let { headers.append("x-identity", xidentity!!) }
                    xsource?.let { headers.append("x-source", xsource!!) }
                }
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // The body is decoded only for 2xx responses. A decoding failure throws and is
                    // turned into an Error by the catch below.
                    NetworkResult.Success.from(result.call, result.body<PaymentSettingVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<PaymentSettingVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }
}
