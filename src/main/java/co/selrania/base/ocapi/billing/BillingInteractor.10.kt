package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.KBCPaymentInitiationVo
import co.selrania.base.ocapi.billing.model.KBCPaymentTransactionVo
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
 * Wraps each billing call so it returns a NetworkResult instead of throwing.
 */
class BillingInteractor(
    private val client: HttpClient
) {

    // Runs the request on the IO dispatcher and maps the response, call or thrown error to a NetworkResult.
    suspend fun suspendInitiatePaymentForProduct(
        xsource: String,
        paymentInitiation: PaymentInitiationVo,
        productIdentifier: String
    ): NetworkResult<PaymentTransactionVo> {
        return try {
            // Typed Any? so the when below can branch on whichever kind of value the request
            // produces.
            val result: Any? = withContext(ioDispatcher()) {
                initiatePaymentForProduct(productIdentifier, xsource, paymentInitiation)
            }
            // A result that matches no branch and is not a Throwable fails the cast in the else
            // branch, and the catch below reports that as an error.
            when (result) {
                is HttpResponse -> {
                    // isSuccess covers 200..299, and only then is the body decoded; any other
                    // status becomes a ResponseException with an empty message.
                    when (result.status.isSuccess()) {
                        true -> NetworkResult.Success.from(result.call, result.body<PaymentTransactionVo>())
                        false -> NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }

                is HttpClientCall -> {
                    when (result.response.status.isSuccess()) {
                        // The call itself is passed here, where the HttpResponse branch passes
                        // result.call.
                        true -> NetworkResult.Success.from(result, result.body<PaymentTransactionVo>())
                        false -> NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(result)

                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }

        } catch (throwable: Throwable) {
            // Non-Exception throwables such as Error are wrapped in a RuntimeException, so
            // Error.from always receives an Exception.
            NetworkResult.Error.from(throwable as? Exception ?: RuntimeException(throwable))
        }
    }

    // Runs the request on the IO dispatcher and maps the response, call or thrown error to a NetworkResult.
    suspend fun suspendThisisusedfortopuppaymentsthroughKBCApp(
        kbcPaymentInitiationVo: KBCPaymentInitiationVo,
        productIdentifier: String
    ): NetworkResult<KBCPaymentTransactionVo> {
        // Same mapping as suspendInitiatePaymentForProduct, decoding KBCPaymentTransactionVo
        // instead.
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                thisisusedfortopuppaymentsthroughKBCApp(productIdentifier, kbcPaymentInitiationVo)
            }
            when (result) {
                is HttpResponse -> {
                    when (result.status.isSuccess()) {
                        true -> NetworkResult.Success.from(result.call, result.body<KBCPaymentTransactionVo>())
                        false -> NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }

                is HttpClientCall -> {
                    when (result.response.status.isSuccess()) {
                        true -> NetworkResult.Success.from(result, result.body<KBCPaymentTransactionVo>())
                        false -> NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(result)

                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }

        } catch (throwable: Throwable) {
            NetworkResult.Error.from(throwable as? Exception ?: RuntimeException(throwable))
        }
    }
}
