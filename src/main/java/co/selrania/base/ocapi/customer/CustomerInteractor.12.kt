package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.EasySwitchVo
import co.selrania.base.ocapi.customer.model.InteractionVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Suspending calls that fetch easy-switch ids and log customer interactions,
// each turning the HTTP result into a NetworkResult.
class CustomerInteractor(private val client: HttpClient) {

    suspend fun suspendFetchEasySwitchIds(): NetworkResult<EasySwitchVo> {
        return try {
            // The request runs on the IO dispatcher; its result is mapped afterwards.
            val result = withContext(ioDispatcher()) {
                fetchEasySwitchIdsCall(client, this@CustomerInteractor)
            }
            // The call may return a response, a call or an exception instead of throwing. Any
            // other value that is not a Throwable fails the cast below and ends up in the catch.
            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(result.call, result.call.body<EasySwitchVo>())
                    } else {
                        // A non-2xx status is reported as a ResponseException with an empty
                        // message.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }

                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<EasySwitchVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }

                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (th: Throwable) {
            // Anything thrown, including an Error, becomes an Error result; a non-Exception
            // throwable is wrapped in a RuntimeException because Error.from takes an Exception.
            NetworkResult.Error.from(th as? Exception ?: RuntimeException(th))
        }
    }

    /**
     * interactionVo follows optional parameters, so a caller that leaves those out must pass it by
     * name.
     */
    suspend fun suspendLogCustomerInteraction(
        xidentity: String? = null,
        xsource: String? = null,
        interactionVo: InteractionVo,
        mailClient: String? = null
    ): NetworkResult<out HttpResponse> {
        return try {
            // The request runs on the IO dispatcher; its result is mapped afterwards.
            val result = withContext(ioDispatcher()) {
                // mailClient goes first here, unlike this method's parameter order.
                logCustomerInteractionCall(client, this@CustomerInteractor, mailClient, xidentity, xsource, interactionVo)
            }
            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        // Asking for HttpResponse as the body hands back the response itself
                        // instead of decoding a payload.
                        NetworkResult.Success.from(result.call, result.call.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }

                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }

                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (th: Throwable) {
            NetworkResult.Error.from(th as? Exception ?: RuntimeException(th))
        }
    }
}
