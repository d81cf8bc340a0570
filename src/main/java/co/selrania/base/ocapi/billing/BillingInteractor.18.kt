package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.PaymentInitiationVo
import co.selrania.base.ocapi.billing.model.PaymentTransactionVo

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

import kotlinx.coroutines.withContext

/**
 * Runs billing calls and turns every outcome, including thrown failures, into a NetworkResult.
 */
class BillingInteractor(private val client: HttpClient) {

    @Suppress("TooGenericExceptionCaught", "CyclomaticComplexMethod")
    suspend fun suspendGetInvoice(
        xidentity: String?,
        xsource: String?,
        accountNumber: String?,
        invoiceNumber: String?,
        portal: String?,
        removewatermark: Boolean?
    ): NetworkResult<ByteArray> = try {
        // The call may hand back a response, a call or an exception object instead of throwing,
        // and each shape is mapped below. A non-2xx status becomes an Error holding a
        // ResponseException with an empty message. Any other value that is not a Throwable fails
        // the cast, and the catch reports that ClassCastException.
        when (val response = withContext(ioDispatcher()) {
            client.getInvoiceApiCall(
                this@BillingInteractor,
                accountNumber,
                invoiceNumber,
                portal,
                removewatermark,
                xidentity,
                xsource,
            )
        }) {
            is HttpResponse ->
                if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.body())
                else NetworkResult.Error.from(ResponseException(response, ""))

            is HttpClientCall ->
                if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body())
                else NetworkResult.Error.from(ResponseException(response.response, ""))

            is ClientRequestException -> NetworkResult.Error.from(response)
            else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
        }
    } catch (e: Throwable) {
        // Error.from takes an Exception, so a Throwable that is not one is wrapped in
        // RuntimeException.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    @Suppress("TooGenericExceptionCaught", "CyclomaticComplexMethod")
    suspend fun suspendInitiatePayment(
        xidentity: String? = null,
        xsource: String? = null,
        accountNumber: String?,
        paymentInitiation: PaymentInitiationVo?
    ): NetworkResult<PaymentTransactionVo> = try {
        // Same mapping as above; the body is read as PaymentTransactionVo only on a 2xx status.
        when (val response = withContext(ioDispatcher()) {
            client.initiatePaymentApiCall(
                this@BillingInteractor,
                accountNumber,
                xidentity,
                xsource,
                paymentInitiation,
            )
        }) {
            is HttpResponse ->
                if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.body())
                else NetworkResult.Error.from(ResponseException(response, ""))

            is HttpClientCall ->
                if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body())
                else NetworkResult.Error.from(ResponseException(response.response, ""))

            is ClientRequestException -> NetworkResult.Error.from(response)
            else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
        }
    } catch (e: Throwable) {
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

}
