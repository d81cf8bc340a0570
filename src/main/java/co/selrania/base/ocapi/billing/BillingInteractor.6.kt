package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.Output
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

public class BillingInteractor(private val client: HttpClient) {

    /**
     * Runs the PUT call on the IO dispatcher and wraps the outcome, or any failure, in a [NetworkResult].
     *
     * @return [NetworkResult] of [Output]
     */
    public suspend fun suspendPutRetrieveRedirectKey(): NetworkResult<Output> = try {
        // The result is typed Any? so the when below can take a response, a call or an exception
        // value alike.
        val apiResult: Any? = withContext(ioDispatcher()) {
            client.put()
        }
        when (apiResult) {
            is HttpResponse -> when {
                // isSuccess covers statuses 200 to 299. body() is read as Output, inferred from
                // the return type.
                apiResult.status.isSuccess() -> with(apiResult) {
                    NetworkResult.Success.from(
                        call,
                        body()
                    )
                }
                else -> with(apiResult) {
                    // A non-2xx response becomes an Error with an empty message, and its body is
                    // not read.
                    NetworkResult.Error.from(ResponseException(this, ""))
                }
            }
            is HttpClientCall -> when {
                // The status comes from the call's response here.
                apiResult.response.status.isSuccess() -> with(apiResult) {
                    NetworkResult.Success.from(
                        this,
                        body()
                    )
                }
                else -> with(apiResult) {
                    NetworkResult.Error.from(ResponseException(this.response, ""))
                }
            }
            is ClientRequestException -> NetworkResult.Error.from(apiResult)
            else -> NetworkResult.Error.from(apiResult as? Exception ?: Exception(apiResult as Throwable))
        }
    } catch (apiThrowable: Throwable) {
        // Any failure, including a throw from the request itself, becomes an Error. A Throwable
        // that is not an Exception is wrapped in a RuntimeException, so Error.from always receives
        // an Exception.
        NetworkResult.Error.from(apiThrowable as? Exception ?: RuntimeException(apiThrowable))
    }

    /**
     * Runs the POST call on the IO dispatcher and wraps the outcome, or any failure, in a [NetworkResult].
     *
     * @return [NetworkResult] of [Output]
     */
    public suspend fun suspendPostRetrieveRedirectKey(): NetworkResult<Output> = try {
        // Same dispatch as the PUT variant. Only the request method differs.
        val apiResult: Any? = withContext(ioDispatcher()) {
            client.post()
        }
        when (apiResult) {
            is HttpResponse -> when {
                apiResult.status.isSuccess() -> with(apiResult) {
                    NetworkResult.Success.from(
                        call,
                        body()
                    )
                }
                else -> with(apiResult) {
                    NetworkResult.Error.from(ResponseException(this, ""))
                }
            }
            is HttpClientCall -> when {
                apiResult.response.status.isSuccess() -> with(apiResult) {
                    NetworkResult.Success.from(
                        this,
                        body()
                    )
                }
                else -> with(apiResult) {
                    NetworkResult.Error.from(ResponseException(this.response, ""))
                }
            }
            is ClientRequestException -> NetworkResult.Error.from(apiResult)
            else -> NetworkResult.Error.from(apiResult as? Exception ?: Exception(apiResult as Throwable))
        }
    } catch (apiThrowable: Throwable) {
        // Same wrapping as the PUT variant.
        NetworkResult.Error.from(apiThrowable as? Exception ?: RuntimeException(apiThrowable))
    }

}
