package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.RestEndpointVo
import co.selrania.base.ocapi.core.model.Authenticator
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class BillingInteractor(
    val baseUrl: String,
    val client: HttpClient,
    val authenticator: Authenticator,
    val defaultTimeoutMillis: Long = 10_000,
    val debuggable: Boolean = false,
) {

    suspend fun suspendGetRestEndpoints(): NetworkResult<List<RestEndpointVo>> {
        val client = client
        return try {
            // The request runs on the IO dispatcher, so callers can suspend from any context.
            val response = withContext(ioDispatcher()) {
                client.suspendGetRestEndpointsApiCall()
            }

            // The api call may yield a response, a call or an exception object, and each shape is
            // mapped to a NetworkResult. The body is decoded only for a success status.
            when (response) {
                is HttpResponse -> when (response.status.isSuccess()) {

                    true -> {
                        NetworkResult.Success.from(
                            response.call,
                            response.call.body<List<RestEndpointVo>>()
                        )
                    }
                    // A non-success status becomes a ResponseException with an empty message, and
                    // the body is not read.
                    false -> {
                        NetworkResult.Error.from(
                            ResponseException(response, "")
                        )
                    }
                }
                is HttpClientCall -> when (response.response.status.isSuccess()) {

                    true -> {
                        NetworkResult.Success.from(
                            response,
                            response.body<List<RestEndpointVo>>()
                        )
                    }
                    false -> {
                        NetworkResult.Error.from(
                            ResponseException(response.response, "")
                        )
                    }
                }
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Any other result is reported as an error; non-exception throwables get wrapped
                else -> NetworkResult.Error.from(
                    response as? Exception ?: Exception(response as Throwable)
                )
            }
        } catch (t: Throwable) {
            // Every throwable, including body decoding failures, becomes an Error result instead
            // of propagating. Non-Exception throwables are wrapped so Error.from always gets an
            // Exception.
            NetworkResult.Error.from(if (t is Exception) t else RuntimeException(t))
        }
    }

}
