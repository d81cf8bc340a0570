package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.FailedOrderHistoryVo
import co.selrania.base.ocapi.customer.model.IVRMessageVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Wraps customer endpoints so that each call returns a NetworkResult instead of throwing, and
 * every failure path ends in NetworkResult.Error.
 */
class CustomerInteractor(
    private val client: HttpClient
) {
    suspend fun suspendGetallfailedsalesorder(
        xidentity: String? = null,
        xsource: String? = null,
        status: String
    ): NetworkResult<List<FailedOrderHistoryVo>> = try {
        // Runs the request on the IO dispatcher. The result may be a response, a call or an
        // exception, so the when below sorts it by runtime type.
        val response = withContext(
            ioDispatcher(),
            suspendGetallfailedsalesorderApiCall(client, status, xidentity, xsource)
        )
        // A non-2xx status becomes a ResponseException with an empty message. Only a success
        // status reaches body decoding.
        when (response) {
            is HttpResponse -> if (response.status.isSuccess())
                // A body that fails to decode throws here and lands in the catch as an Error.
                NetworkResult.Success.from(
                    response.call,
                    response.call.body<List<FailedOrderHistoryVo>>()
                )
            else
                NetworkResult.Error.from(ResponseException(response, ""))
            is HttpClientCall -> if (response.response.status.isSuccess())
                NetworkResult.Success.from(
                    response,
                    response.body<List<FailedOrderHistoryVo>>()
                )
            else
                NetworkResult.Error.from(ResponseException(response.response, ""))
            is ClientRequestException -> NetworkResult.Error.from(response)
            else -> NetworkResult.Error.from(if (response is Exception) response else Exception(response as Throwable))
        }
    } catch (e: Throwable) {
        // Catches every Throwable. Non-Exception ones are wrapped so Error.from always receives an
        // Exception.
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }

    suspend fun suspendSendMessage(
        messageVo:IVRMessageVo
    ): NetworkResult<HttpResponse> = try {
        val response = withContext(
            ioDispatcher(),
            suspendSendMessageApiCall(client, messageVo)
        )
        // Uses the same runtime-type dispatch and status rules as the failed-order call.
        when (response) {
            is HttpResponse -> if (response.status.isSuccess())
                NetworkResult.Success.from(
                    response.call,
                    response.call.body<HttpResponse>()
                )
            else
                NetworkResult.Error.from(ResponseException(response, ""))
            is HttpClientCall -> if (response.response.status.isSuccess())
                NetworkResult.Success.from(
                    response,
                    response.body<HttpResponse>()
                )
            else
                NetworkResult.Error.from(ResponseException(response.response, ""))
            is ClientRequestException -> NetworkResult.Error.from(response)
            else -> NetworkResult.Error.from(if (response is Exception) response else Exception(response as Throwable))
        }
    } catch (e: Throwable) {
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }

}
