package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.AppointmentContactVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Suspend calls that run their request on the IO dispatcher and map the outcome into a NetworkResult.
class CustomerInteractor(private val client: HttpClient) {
    
    suspend fun suspendCancelAppointment(xsource: String?, appointmentID: String?): NetworkResult<HttpResponse> {
        return try {
            // Only the request runs on the IO dispatcher. The status check and body read run on
            // the caller's context.
            val result = withContext(ioDispatcher()) { client.cancelAppointmentApiCall(xsource, appointmentID) }

            // The API call can hand back a response, a call or a failure, so each shape is mapped
            // here. Only the first two can be a success.
            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(result.call, result.body<HttpResponse>())
                    } else {
                        // A status outside 200..299 becomes a ResponseException with an empty
                        // message, so callers get it as an Error rather than a Success.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                else -> {
                    // Any other result counts as a failure. A non-Exception Throwable is wrapped
                    // so that Error.from always receives an Exception.
                    NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            // Errors thrown by the request or by body decoding end up here, so the function
            // returns a NetworkResult instead of throwing.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }
    
    suspend fun suspendGetAppointmentsContactDetails(appointmentID: String): NetworkResult<AppointmentContactVo> {
        return try {
            val result = withContext(ioDispatcher()) { client.getAppointmentsContactDetailsApiCall(appointmentID) }

            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(result.call, result.body<AppointmentContactVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<AppointmentContactVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                else -> {
                    NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }
}
