package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.PaymentAliasVo
import co.selrania.base.ocapi.billing.model.PromiseToPayEligibilityVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class BillingInteractor(private val client: HttpClient) {
    // Runs the request on the IO dispatcher and maps whatever comes back (or is thrown) to a NetworkResult.
    private suspend inline fun <reified T> apiCall(crossinline block: suspend HttpClient.() -> Any?): NetworkResult<T> =
        try {
            // The block's result is matched by runtime type, so a request may return an
            // HttpResponse or an HttpClientCall, and both are handled the same way.
            when (val result = withContext(ioDispatcher()) { client.block() }) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(result.call, result.body<T>())
                    } else {
                        // A non-success status is still a normal response, so it is turned into an
                        // Error here. The exception is given an empty message.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<T>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Anything thrown, including a failure while reading the body, becomes an Error. A
            // Throwable that is not an Exception is wrapped in RuntimeException first.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }

    suspend fun suspendPromiseToPayEligiblity(
        xsource: String,
        accountNumber: String,
    ): NetworkResult<PromiseToPayEligibilityVo> {
        return apiCall {
            request {
                method = HttpMethod.Get
                headers {
                    append("x-type", "accountNumber")
                    append("x-source", xsource)
                }
                url {
                    set(path = "identities/$accountNumber/accounts/promise-to-pay/eligibility")
                }
            }
        }
    }

    /**
     * Unlike the eligibility call, the identifier goes in the x-identity header, not in the path.
     */
    suspend fun suspendGetAliasesByIdentifier(
        xidentity: String,
        xsource: String? = null,
    ): NetworkResult<List<PaymentAliasVo>> {
        return apiCall {
            request {
                method = HttpMethod.Get
                headers {
                    append("x-type", "accountNumber")
                    // Callers may leave xsource null; "mobile-905" is passed to orDefault as the
                    // fallback.
                    append("x-source", xsource.orDefault(default = "mobile-905"))
                    append("x-identity", xidentity)
                }
                url {
                    set(path = "identities/aliases")
                }
            }
        }
    }
}
