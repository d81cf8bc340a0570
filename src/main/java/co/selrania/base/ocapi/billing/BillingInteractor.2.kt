package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.SepaMandateTypes
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Sends the SEPA mandate types requests and turns their responses into NetworkResult values.
class BillingInteractor(private val client: HttpClient) {
    /**
     * Never throws: every outcome, including a failing call or body decoding, comes back as a
     * NetworkResult.
     */
    suspend fun suspendRetrieveMandateTypes(): NetworkResult<SepaMandateTypes> {
        return try {
            val result = withContext(ioDispatcher()) {
                suspendRetrieveMandateTypesApiCall(client)
            }
            // The call may hand back a response, a client call or an exception as its value
            // instead of throwing, so each of these shapes is mapped here.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<SepaMandateTypes>())
                } else {
                    // A non-success status becomes a ResponseException with an empty message that
                    // still carries the response.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<SepaMandateTypes>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                // Any other outcome is reported as an error, wrapping non-exception throwables
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (throwable: Throwable) {
            // Throwables that are not Exceptions get wrapped so Error.from always receives an
            // Exception; a failed cast in the else branch also ends up here.
            val exception = if (throwable is Exception) throwable else RuntimeException(throwable)
            NetworkResult.Error.from(exception)
        }
    }

    /**
     * Same result mapping as suspendRetrieveMandateTypes, over
     * suspendPutRetrieveMandateTypesApiCall.
     */
    suspend fun suspendPutRetrieveMandateTypes(): NetworkResult<SepaMandateTypes> {
        return try {
            val result = withContext(ioDispatcher()) {
                suspendPutRetrieveMandateTypesApiCall(client)
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<SepaMandateTypes>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<SepaMandateTypes>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                // Any other outcome is reported as an error, wrapping non-exception throwables
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (throwable: Throwable) {
            val exception = if (throwable is Exception) throwable else RuntimeException(throwable)
            NetworkResult.Error.from(exception)
        }
    }

}
