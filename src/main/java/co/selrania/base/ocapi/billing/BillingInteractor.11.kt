package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.AccountVo
import co.selrania.base.ocapi.billing.model.VoucherVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class BillingInteractor(
    private val client: HttpClient,
) {

    // Runs the request on the IO dispatcher and maps a response, call or failure into a NetworkResult.
    suspend fun suspendCreateBillingAccount(
        accountVo: AccountVo? = null,
        customerAccountId: String
    ): NetworkResult<AccountVo> {
        return try {
            // The result is typed Any? so the when below can accept a response, a call or an
            // exception.
            val result: Any? = withContext(ioDispatcher()) {
                client.createBillingAccount(customerAccountId = customerAccountId, body = accountVo)
            }
            // A result that is not a response, a call or a Throwable fails the cast in the else
            // branch, and the catch below turns that into an Error.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // isSuccess holds only for 2xx statuses. Any other status skips reading the
                    // body and becomes a ResponseException with an empty message.
                    NetworkResult.Success.from(result.call, result.body<AccountVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<AccountVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (exception: Throwable) {
            // NetworkResult.Error.from is given an Exception, so a Throwable that is not one, such
            // as an Error, is wrapped in a RuntimeException first.
            NetworkResult.Error.from(if (exception is Exception) exception else RuntimeException(exception))
        }
    }


    /**
     * Same mapping as suspendCreateBillingAccount, but a success reads the body as an
     * HttpResponse.
     */
    suspend fun suspendVoucherActivation(
        xsource: String,
        productIdentifier: String,
        voucherVo: VoucherVo
    ): NetworkResult<HttpResponse> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                client.voucherActivation(
                    xSource = xsource,
                    productIdentifier = productIdentifier,
                    body = voucherVo
                )
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.body<HttpResponse>())
                } else {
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
        } catch (exception: Throwable) {
            NetworkResult.Error.from(if (exception is Exception) exception else RuntimeException(exception))
        }
    }

}
