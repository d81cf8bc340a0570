package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.MsaDetailsVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Customer lookups against the remote API; each call runs on the IO dispatcher
// and maps its outcome to a NetworkResult.
class CustomerInteractor(
    private val client: HttpClient,
) {

    suspend fun suspendGetMasterServiceAgreement(
        xsource: String
    ): NetworkResult<List<MsaDetailsVo>> {
        return try {
            val response = withContext(ioDispatcher()) {
                masterServiceAgreementApiCall(client, xsource = xsource)
            }
            // The call yields a response, a call or the exception it failed with.
            when (response) {
                is HttpResponse -> if (response.status.isSuccess()) {
                    // The list is decoded only after a 2xx status; a decoding failure throws and
                    // is caught below as an Error.
                    NetworkResult.Success.from(response.call, response.call.body<List<MsaDetailsVo>>())
                } else {
                    // A non-2xx status is not thrown by the call; it becomes a ResponseException
                    // with an empty message.
                    NetworkResult.Error.from(ResponseException(response, ""))
                }
                is HttpClientCall -> if (response.response.status.isSuccess()) {
                    NetworkResult.Success.from(response, response.body<List<MsaDetailsVo>>())
                } else {
                    NetworkResult.Error.from(ResponseException(response.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(
                    response as? Exception ?: Exception(response as Throwable)
                )
            }
        } catch (e: Throwable) {
            // Any Throwable, Errors included, ends as an Error result; a non-Exception throwable
            // is wrapped in a RuntimeException so from() always gets an Exception.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

}
