package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.NetworkResult.Error
import co.selrania.base.api.NetworkResult.Success
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.PaymentVo
import co.selrania.base.ocapi.billing.model.PromiseToPayVo

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

import kotlinx.coroutines.withContext

// Billing calls: each runs its request on the IO dispatcher and turns the outcome
// into a NetworkResult.
class BillingInteractor(
    private val client: HttpClient,
) {

    suspend fun suspendRetrivePaymentHistory(
        accountNumber: String,
    ): NetworkResult<List<PaymentVo>> {
        return try {
            // The call's result is matched by runtime type, so a response, a bare call or a
            // returned exception each become a NetworkResult instead of escaping.
            when (
                val result = withContext(ioDispatcher()) {
                    client.retrivePaymentHistoryApiCall(accountNumber)
                }
            ) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        Success.from(result.call, result.body())
                    } else {
                        // A non-2xx status is wrapped in a ResponseException with an empty
                        // message, so callers get the same Error shape as for thrown failures.
                        Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        // For a bare HttpClientCall the call itself is the source, and the body is
                        // read from it.
                        Success.from(result, result.body())
                    } else {
                        Error.from(ResponseException(result.response, ""))
                    }
                }
                is ClientRequestException -> {
                    Error.from(result)
                }
                is Exception -> {
                    Error.from(result)
                }
                else -> {
                    // Anything else is cast to Throwable; if that cast fails, the
                    // ClassCastException is caught below and still ends as an Error.
                    Error.from(Exception(result as Throwable))
                }
            }
        } catch (error: Throwable) {
            // A Throwable that is not an Exception is wrapped in RuntimeException, so Error.from
            // always receives an Exception.
            co.selrania.base.api.NetworkResult.Error.from(
                (error as? Exception) ?: RuntimeException(error),
            )
        }
    }

    suspend fun suspendPromiseToPay(
        xsource: String,
        accountNumber: String,
    ): NetworkResult<PromiseToPayVo> {
        return try {
            when (
                val result = withContext(ioDispatcher()) {
                    // The account number goes first here, the reverse of this method's parameter
                    // order.
                    client.promiseToPayApiCall(accountNumber, xsource)
                }
            ) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        Success.from(result.call, result.body())
                    } else {
                        Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        Success.from(result, result.body())
                    } else {
                        Error.from(ResponseException(result.response, ""))
                    }
                }
                is ClientRequestException -> {
                    Error.from(result)
                }
                is Exception -> {
                    Error.from(result)
                }
                else -> {
                    Error.from(Exception(result as Throwable))
                }
            }
        } catch (error: Throwable) {
            co.selrania.base.api.NetworkResult.Error.from(
                (error as? Exception) ?: RuntimeException(error),
            )
        }
    }
}
