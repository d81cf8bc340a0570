package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.AppointmentContactVo
import co.selrania.base.ocapi.customer.model.AvailableSlotsVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.headers
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Customer interactor calls run on the IO dispatcher and wrap the outcome in a NetworkResult.
class CustomerInteractor(private val client: HttpClient) {

    suspend fun suspendUpdateAppointmentContactDetails(
        appointmentContactVo: AppointmentContactVo,
        appointmentID: String
    ): NetworkResult<HttpResponse> {
        return try {
            // This is typed Any so that the when below can branch on the runtime type of whatever
            // the request block returns.
            val response: Any =
                withContext(ioDispatcher()) {
                    // appointmentID is inserted into the path as given, so it must already be a
                    // valid path segment.
                    client.put("customer/appointments/v1/$appointmentID/contact_details") {
                        setBody(appointmentContactVo)
                    }
                }

            // The call may yield a response, a client call or an error object.
            when (response) {
                is HttpResponse ->
                    when {
                        // A non-2xx status is reported as a ResponseException with an empty
                        // message, not thrown, so callers see it as an Error.
                        response.status.isSuccess() ->
                            NetworkResult.Success.from(response.call, response.call.body<HttpResponse>())
                        else -> NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    when {
                        response.response.status.isSuccess() ->
                            NetworkResult.Success.from(response, response.body<HttpResponse>())
                        else -> NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                is Exception -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(Exception(response as Throwable))
            }
        } catch (error: Throwable) {
            // Anything thrown by the request, including on the IO dispatcher, becomes an Error
            // instead of propagating. Throwables that are not Exceptions are wrapped in
            // RuntimeException, so Error.from always receives an Exception.
            NetworkResult.Error.from(error as? Exception ?: RuntimeException(error))
        }
    }

    suspend fun suspendConfirmRescheduleAppointment(
        xsource: String? = null,
        appointmentID: String,
        availableSlotsVo: AvailableSlotsVo,
        type: String? = null
    ): NetworkResult<HttpResponse> {
        return try {
            val response: Any =
                withContext(ioDispatcher()) {
                    client.put("customer/appointments/v1/$appointmentID") {
                        headers {
                            // Each header is sent only when its argument is non-null; leaving
                            // xsource or type null omits that header entirely.
                            if (xsource != null) append(X_SOURCE, xsource)
                            if (type != null) append(X_USER_ROLEX, type)
                        }
                        setBody(availableSlotsVo)
                    }
                }

            // The call may yield a response, a client call or an error object.
            when (response) {
                is HttpResponse ->
                    when {
                        response.status.isSuccess() ->
                            NetworkResult.Success.from(response.call, response.call.body<HttpResponse>())
                        else -> NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    when {
                        response.response.status.isSuccess() ->
                            NetworkResult.Success.from(response, response.body<HttpResponse>())
                        else -> NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                is Exception -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(Exception(response as Throwable))
            }
        } catch (error: Throwable) {
            // This maps failures the same way as the contact-details update.
            NetworkResult.Error.from(error as? Exception ?: RuntimeException(error))
        }
    }
}
