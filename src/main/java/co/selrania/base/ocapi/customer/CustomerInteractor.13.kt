package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.mybase.mobileonboarding.model.CustomerRequestData
import co.selrania.base.mybase.mobileonboarding.model.CustomerResponseData
import co.selrania.base.ocapi.customer.model.ActionVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Suspending calls that validate the customer navigation score and fetch the next best
// actions, turning each HTTP outcome into a NetworkResult.
class CustomerInteractor(private val client: HttpClient) {

    suspend fun suspendValidateCustomerNavScore(customerVo: CustomerRequestData): NetworkResult<CustomerResponseData> =
        try {
            // Typed Any? so the when below can branch on a response, a call or an exception from
            // the request.
            val result: Any? = withContext(ioDispatcher()) {
                navScoreRequest(client, customerVo)
            }
            // A response or call is decoded on success; anything else becomes an error result
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // The body is read from the response's call; a decode failure throws and is
                    // caught below.
                    NetworkResult.Success.from(result.call, result.call.body<CustomerResponseData>())
                } else {
                    // Non-2xx statuses become a ResponseException carrying the response, with
                    // empty cached text.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<CustomerResponseData>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Throws from decoding, and the failed Throwable cast when the result is null or not a
            // Throwable, end here. Throwables that are not Exceptions are wrapped so Error.from
            // gets an Exception.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }

    /**
     * Same result mapping as suspendValidateCustomerNavScore; xsource may be left null.
     */
    suspend fun suspendGetNextBestActions(
        xsource: String? = null,
        role: String,
        user: String
    ): NetworkResult<List<ActionVo>> =
        try {
            val result: Any? = withContext(ioDispatcher()) {
                nextBestActionsRequest(client, role, user, xsource)
            }
            // A response or call is decoded on success; anything else becomes an error result
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<List<ActionVo>>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<List<ActionVo>>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Any throw, including a failed list decode, becomes an error result here.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }

}
