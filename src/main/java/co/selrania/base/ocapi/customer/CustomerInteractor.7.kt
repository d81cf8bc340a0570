package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.CustomerViewVo
import co.selrania.base.ocapi.customer.model.SystemVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class CustomerInteractor(private val client: HttpClient) {

    // Runs the request on the IO dispatcher and maps the raw outcome to a NetworkResult.
    suspend fun suspendGetSystem(productIdentifier: String): NetworkResult<SystemVo> = try {
        // The call result is matched by runtime type. A value that is none of these and not a
        // Throwable makes the final cast throw, and the outer catch turns that into an error
        // result.
        when (val call = withContext(ioDispatcher()) { systemApiCall(client, productIdentifier) }) {
            is HttpResponse -> {
                // The body is decoded only for a success status. A decoding failure is caught
                // below and returned as an error.
                if (call.status.isSuccess()) {
                    NetworkResult.Success.from(
                        call.call,
                        call.call.body<SystemVo>()
                    )
                } else {
                    // A non-success status becomes a ResponseException with empty text, so the
                    // response body is never read.
                    NetworkResult.Error.from(cause = ResponseException(call, ""))
                }
            }

            is HttpClientCall -> {
                if (call.response.status.isSuccess()) {
                    NetworkResult.Success.from(
                        call,
                        call.body<SystemVo>()
                    )
                } else {
                    NetworkResult.Error.from(cause = ResponseException(call.response, ""))
                }
            }

            is ClientRequestException -> NetworkResult.Error.from(cause = call)
            else -> NetworkResult.Error.from(cause = (call as? Exception)
                ?: Exception(call as Throwable))
        }
    } catch (e: Throwable) {
        // Throwables that are not Exceptions are wrapped in a RuntimeException, because the error
        // result holds an Exception.
        NetworkResult.Error.from(cause = (e as? Exception) ?: RuntimeException(e))
    }

    // Runs the request on the IO dispatcher and maps the raw outcome to a NetworkResult.
    suspend fun suspendGetCustomerScanInfo(xsource: String? = null): NetworkResult<CustomerViewVo> = try {
        // The null default for xsource is passed to the call unchanged.
        when (val call = withContext(ioDispatcher()) { customerScanInfoApiCall(client, xsource) }) {
            is HttpResponse -> {
                if (call.status.isSuccess()) {
                    NetworkResult.Success.from(
                        call = call.call,
                        body = call.call.body<CustomerViewVo>()
                    )
                } else {
                    NetworkResult.Error.from(cause = ResponseException(call, ""))
                }
            }

            is HttpClientCall -> {
                if (call.response.status.isSuccess()) {
                    NetworkResult.Success.from(
                        call = call,
                        body = call.body<CustomerViewVo>()
                    )
                } else {
                    NetworkResult.Error.from(cause = ResponseException(call.response, ""))
                }
            }

            is ClientRequestException -> NetworkResult.Error.from(cause = call)
            else -> NetworkResult.Error.from(cause = (call as? Exception)
                ?: Exception(call as Throwable))
        }
    } catch (e: Throwable) {
        NetworkResult.Error.from(cause = (e as? Exception) ?: RuntimeException(e))
    }
}
