package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.AvailableAppointmentsVo
import co.selrania.base.ocapi.customer.model.CustomerVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class CustomerInteractor(private val client: HttpClient) {

    /**
     * appointmentId has no default, so callers must pass it, even as null. The other filters are
     * optional.
     */
    suspend fun suspendGetAvailableAppointments(
        xsource: String? = null,
        appointmentId: String?,
        locationid: String? = null,
        salesorderid: String? = null,
        startdate: String? = null,
        type: String? = null,
    ): NetworkResult<AvailableAppointmentsVo> {
        return try {
            // The API call returns an untyped result: an HttpResponse, an HttpClientCall or a
            // thrown value. Each branch below turns one of these into a NetworkResult. Only the
            // call runs on the IO dispatcher; the body is decoded afterwards in the caller's
            // context.
            when (val response = withContext(ioDispatcher()) {
                suspendGetAvailableAppointmentsApiCall(
                    client,
                    xsource = xsource,
                    appointmentId = appointmentId,
                    locationid = locationid,
                    salesorderid = salesorderid,
                    startdate = startdate,
                    type = type
                )
            }) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            response.call,
                            response.body<AvailableAppointmentsVo>()
                        )
                    } else {
                        // A non-2xx status becomes a ResponseException with empty
                        // cachedResponseText, so the error result does not carry the response body
                        // text.
                        NetworkResult.Error.from(ResponseException(response = response, cachedResponseText = ""))
                    }
                }

                is HttpClientCall -> {
                    if(response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<AvailableAppointmentsVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response = response.response, cachedResponseText = ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Failures here and in decoding become errors instead of propagating. A Throwable that
            // is not an Exception is wrapped in a RuntimeException so it fits
            // NetworkResult.Error.from.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    
    suspend fun suspendGetCustomerAccount(
    ): NetworkResult<CustomerVo> {
        return try {
            // Same mapping as the appointments call, with a CustomerVo body.
            when (val response = withContext(ioDispatcher()) {
                suspendGetCustomerAccountApiCall(
                    client
                )
            }) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            response.call,
                            response.body<CustomerVo>()
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(response = response, cachedResponseText = ""))
                    }
                }

                is HttpClientCall -> {
                    if(response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<CustomerVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response = response.response, cachedResponseText = ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

}
