package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.Output
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class BillingInteractor internal constructor(
    private val client: HttpClient,
) {
    // The request runs on the IO dispatcher; its outcome (response, call or exception) is mapped to a NetworkResult.
    suspend fun suspendDeleteRetrieveRedirectKey(): NetworkResult<Output> =
        try {
            // The call's result may be a response, a call or an exception; a non-2xx status
            // becomes a ResponseException with an empty message. A body that fails to deserialize,
            // or a result of any other type failing the Throwable cast, ends in the catch below.
            when(val response = withContext(ioDispatcher()) { deleteRetrieveRedirectKeyApiCall(client, this@BillingInteractor) }) {
                is HttpResponse -> if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.body<Output>()) else NetworkResult.Error.from(ResponseException(response, ""))
                is HttpClientCall -> if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body<Output>()) else NetworkResult.Error.from(ResponseException(response.response, ""))
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Error.from takes an Exception, so any other Throwable is wrapped in a
            // RuntimeException.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }

    /**
     * Maps its outcome exactly as the delete variant does.
     */
    suspend fun suspendPatchRetrieveRedirectKey(): NetworkResult<Output> =
        try {
            when(val response = withContext(ioDispatcher()) { patchRetrieveRedirectKeyApiCall(client, this@BillingInteractor) }) {
                is HttpResponse -> if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.body<Output>()) else NetworkResult.Error.from(ResponseException(response, ""))
                is HttpClientCall -> if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body<Output>()) else NetworkResult.Error.from(ResponseException(response.response, ""))
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }

}
