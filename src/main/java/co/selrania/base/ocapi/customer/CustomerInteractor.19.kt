package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.RegistrationStatusVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Suspending calls that validate a profile and fetch the linked MSISDNs for a PID, each turning
// the HTTP outcome into a NetworkResult.
class CustomerInteractor(private val client: HttpClient) {

    suspend fun suspendValidateProfile(
            xidentity: String
    ): NetworkResult<RegistrationStatusVo> {
        // The outer catch covers failures after the request returns, such as a body that fails to
        // decode, or a result that is neither a response, a call nor a throwable.
        return try {
            // The request runs on the IO dispatcher; a failure is handed back as the result itself.
            val response: Any = withContext(ioDispatcher()) {
                try {
                    validateProfile(xidentity)
                } catch (e: Throwable) {
                    e
                }
            }
            // The result is a response, a bare call or the caught throwable, and each case becomes
            // one NetworkResult.
            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.call.body<RegistrationStatusVo>())
                    } else {
                        // A non-success status becomes a ResponseException on that response, with
                        // empty text in place of the body.
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<RegistrationStatusVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Throwables that are not Exceptions, such as Errors, are wrapped so that this error
            // result always carries an Exception.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    suspend fun suspendGetLinkedMsisdnsForPid(
            xidentity: String,
            identityId: String
    ): NetworkResult<List<String>> {
        // This follows the same handling as suspendValidateProfile, but decodes the body as a list
        // of strings.
        return try {
            // The request runs on the IO dispatcher; a failure is handed back as the result itself.
            val response: Any = withContext(ioDispatcher()) {
                try {
                    // The identity id is passed first and xidentity second, the reverse of this
                    // method's parameter order.
                    getLinkedMsisdnsForPid(identityId, xidentity)
                } catch (e: Throwable) {
                    e
                }
            }
            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.call.body<List<String>>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<List<String>>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }
}
