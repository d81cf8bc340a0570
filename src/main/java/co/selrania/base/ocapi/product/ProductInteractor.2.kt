package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.core.model.Authenticator
import co.selrania.base.ocapi.product.model.RestEndpointVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.withContext

class ProductInteractor(
    val baseUrl: String,
    val client: HttpClient,
    val authenticator: Authenticator,
    val defaultTimeoutMillis: Long = 10000L,
    val debuggable: Boolean = false
) {
    /**
     * The body is cast to the generic List type, which the compiler can only check unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun suspendGetRestEndpoints(): NetworkResult<List<RestEndpointVo>> {
        return try {
            // The request runs on the IO dispatcher and yields either a response, a call or the failure itself.
            val result: Any = withContext(ioDispatcher()) {
                try {
                    client.get(baseUrl)
                } catch (throwable: Throwable) {
                    throwable
                }
            }
            when (val response = result) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        // A null or mismatched body fails this cast, and the outer catch reports
                        // it as an error.
                        NetworkResult.Success.from(
                            response.call, data = response.call.bodyNullable(
                                typeInfo<List<RestEndpointVo>>()
                            ) as List<RestEndpointVo>
                        )
                    } else {
                        // A non-success status becomes a ResponseException with an empty message.
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            response, data = response.bodyNullable(
                                typeInfo<List<RestEndpointVo>>()
                            ) as List<RestEndpointVo>
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                }
                is ClientRequestException -> {
                    // A ClientRequestException is passed on unchanged.
                    NetworkResult.Error.from(response)
                }
                else -> {
                    // The error result takes an Exception, so any other Throwable is wrapped.
                    val exception = if (response is Exception) {
                        response
                    } else {
                        Exception(response as Throwable)
                    }
                    NetworkResult.Error.from(exception)
                }
            }
        } catch (throwable: Throwable) {
            // This catches deserialization and cast failures raised after the request; a
            // non-Exception Throwable is wrapped in a RuntimeException.
            val exception = if (throwable is Exception) {
                throwable
            } else {
                RuntimeException(throwable)
            }

            NetworkResult.Error.from(exception)
        }
    }

}
