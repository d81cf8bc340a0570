package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.Output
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
    /**
     * Maps the result of the HEAD call to a NetworkResult, returning an Error instead of throwing.
     */
    suspend fun suspendHeadRetrieveRedirectKey(): NetworkResult<Output> {
        return try {
            // The call's result is checked by type below, so it may be a response, a call or a
            // returned failure rather than only a response.
            val withContextRawResult = withContext(ioDispatcher()) { suspendHeadRetrieveRedirectKeyApiCall(client) }
            val okhttpErrorOrSuccessResult = when (withContextRawResult) {
                is HttpResponse -> when {
                    withContextRawResult.status.isSuccess() -> {
                        // The body is decoded only for 2xx statuses, and a decoding failure is
                        // caught below.
                        NetworkResult.Success.from(withContextRawResult.call, withContextRawResult.call.body<Output>())
                    }

                    else -> {
                        // A non-2xx status becomes an Error with an empty message and its body is
                        // not read.
                        NetworkResult.Error.from(exception = ResponseException(withContextRawResult, ""))
                    }
                }

                is HttpClientCall -> when {
                    withContextRawResult.response.status.isSuccess() -> {
                        NetworkResult.Success.from(withContextRawResult, withContextRawResult.body<Output>())
                    }

                    else -> NetworkResult.Error.from(exception = ResponseException(withContextRawResult.response, ""))
                }

                is ClientRequestException -> NetworkResult.Error.from(exception = withContextRawResult)

                is Exception -> NetworkResult.Error.from(exception = withContextRawResult)

                // Throwables that are not Exceptions get wrapped
                else -> NetworkResult.Error.from(
                    exception = Exception(withContextRawResult as Throwable),
                )
            }

            okhttpErrorOrSuccessResult
        } catch (e: Throwable) {
            // Every throwable, including body decoding failures, becomes an Error; non-Exception
            // throwables are wrapped so Error.from always receives an Exception.
            NetworkResult.Error.from(exception = e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Same mapping as the HEAD variant, for the OPTIONS call; both must be changed together.
     */
    suspend fun suspendOptionsRetrieveRedirectKey(): NetworkResult<Output> {
        return try {
            val withContextRawResult = withContext(ioDispatcher()) { suspendOptionsRetrieveRedirectKeyApiCall(client) }
            val okhttpErrorOrSuccessResult = when (withContextRawResult) {
                is HttpResponse -> when {
                    withContextRawResult.status.isSuccess() -> {
                        NetworkResult.Success.from(withContextRawResult.call, withContextRawResult.call.body<Output>())
                    }

                    else -> {
                        NetworkResult.Error.from(exception = ResponseException(withContextRawResult, ""))
                    }
                }

                is HttpClientCall -> when {
                    withContextRawResult.response.status.isSuccess() -> {
                        NetworkResult.Success.from(withContextRawResult, withContextRawResult.body<Output>())
                    }

                    else -> NetworkResult.Error.from(exception = ResponseException(withContextRawResult.response, ""))
                }

                is ClientRequestException -> NetworkResult.Error.from(exception = withContextRawResult)

                is Exception -> NetworkResult.Error.from(exception = withContextRawResult)

                // Throwables that are not Exceptions get wrapped
                else -> NetworkResult.Error.from(
                    exception = Exception(withContextRawResult as Throwable),
                )
            }

            okhttpErrorOrSuccessResult
        } catch (e: Throwable) {
            NetworkResult.Error.from(exception = e as? Exception ?: RuntimeException(e))
        }
    }
}
