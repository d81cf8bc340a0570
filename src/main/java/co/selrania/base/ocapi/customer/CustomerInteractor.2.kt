package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.AppointmentVo
import co.selrania.base.ocapi.customer.model.RestEndpointVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.withContext

class CustomerInteractor(
    private val client: HttpClient, 
) {

    suspend fun suspendGetRestEndpoints(): NetworkResult<List<RestEndpointVo>> {
        return try {
            // Only the request runs on the IO dispatcher; the mapping below runs back on the
            // caller's context.
            val result = withContext(ioDispatcher()) {
                restEndpointsRequest(client)
            }
            // The full generic type is captured so bodyNullable can deserialize the list elements,
            // not just a raw List.
            val returnType = typeInfo<List<RestEndpointVo>>()
            // The request yields a response, a call or an error object; each maps to a NetworkResult.
            when (result) {
                is HttpClientCall -> {
                    // A non-success status becomes an Error without the body being read.
                    if (result.response.status.isSuccess()) {
                        (result.bodyNullable(returnType) as List<RestEndpointVo>)
                            .let { NetworkResult.Success.from(result, it) }
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(result.response, "")
                        )
                    }
                }

                is HttpResponse -> {
                    // Success.from takes the call, so a bare response passes its call.
                    if (result.status.isSuccess()) {
                        (result.call.bodyNullable(returnType) as List<RestEndpointVo>)
                            .let { NetworkResult.Success.from(result.call, it) }
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(result)

                is Exception -> NetworkResult.Error.from(result)

                else -> NetworkResult.Error.from(Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Catching Throwable turns every failure, including a null body cast to the list type,
            // into an Error result. Non-Exception throwables are wrapped so Error.from always
            // receives an Exception.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * xsource is passed to the request unchanged and may be null.
     */
    suspend fun suspendGetAppointments(
        xsource: String?
    ): NetworkResult<List<AppointmentVo>> {
        return try {
            val result = withContext(ioDispatcher()) {
                appointmentsRequest(client, xsource)
            }
            // The generic list type is needed to deserialize AppointmentVo elements.
            val returnType = typeInfo<List<AppointmentVo>>()
            // The request yields a response, a call or an error object; each maps to a NetworkResult.
            when (result) {
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        (result.bodyNullable(returnType) as List<AppointmentVo>)
                            .let { NetworkResult.Success.from(result, it) }
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(result.response, "")
                        )
                    }
                }

                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        (result.call.bodyNullable(returnType) as List<AppointmentVo>)
                            .let { NetworkResult.Success.from(result.call, it) }
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(result)

                is Exception -> NetworkResult.Error.from(result)

                else -> NetworkResult.Error.from(Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Same wrapping as the endpoints call: every throwable ends as an Error.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }
}
