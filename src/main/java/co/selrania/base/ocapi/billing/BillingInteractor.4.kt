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

// Two suspending calls that fetch the SEPA mandate types, one with PATCH and
// one with HEAD. Each call runs the request on the IO dispatcher and maps the
// outcome to a NetworkResult.
class BillingInteractor(private val client: HttpClient) {
    suspend fun suspendPatchRetrieveMandateTypes(): NetworkResult<SepaMandateTypes> =
        try {
            // The result is matched by runtime type, because the call may return a response, a
            // call or an exception; non-2xx statuses become a ResponseException with an empty
            // message.
            when (val response = withContext(ioDispatcher()) {
                // Qualified this is needed: inside withContext, plain this is the CoroutineScope,
                // not the interactor.
                patchRetrieveMandateTypesApiCall(client, this@BillingInteractor)
            }) {
                is HttpResponse -> if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.body()) else NetworkResult.Error.from(ResponseException(response,""));
                is HttpClientCall -> if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body()) else NetworkResult.Error.from(ResponseException(response.response,""));
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Anything else is wrapped into an Exception when it is not one already
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (ex: Throwable) {
            // Any throwable that is not an Exception, including one from body() decoding or a
            // failed cast below, is wrapped in a RuntimeException so Error.from always gets an
            // Exception.
            NetworkResult.Error.from(ex  as? Exception ?: RuntimeException(ex))
        }

    suspend fun suspendHeadRetrieveMandateTypes(): NetworkResult<SepaMandateTypes> =
        try {
            when (val response = withContext(ioDispatcher()) {
                headRetrieveMandateTypesApiCall(client, this@BillingInteractor)
            }) {
                is HttpResponse -> if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.body()) else NetworkResult.Error.from(ResponseException(response,""));
                is HttpClientCall -> if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body()) else NetworkResult.Error.from(ResponseException(response.response,""));
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Anything else is wrapped into an Exception when it is not one already
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (ex: Throwable) {
            // Same wrapping as the PATCH variant.
            NetworkResult.Error.from(ex  as? Exception ?: RuntimeException(ex))
        }
}
