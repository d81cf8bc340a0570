package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.CustomerContactVo
import co.selrania.base.ocapi.customer.model.GdprRequestVo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Calls customer endpoints through the given client and turns every outcome, including thrown
 * errors, into a NetworkResult.
 */
class CustomerInteractor(private val client: HttpClient) {

    /** Checks for a duplicate contact; any failure is returned as an error result. */
    suspend fun suspendCheckDuplicateContact(
        xsource: String? = null, customerContactVo: CustomerContactVo
    ): NetworkResult<CustomerContactVo> {
        return try {
            // Runs the request on the IO dispatcher; the result is typed Any because it may be a
            // response, a call or an exception.
            val result: Any = withContext(ioDispatcher()) {
                with(client) { checkDuplicateContact(xsource = xsource, customerContactVo) }
            }
            // The call may yield a response, a call or an exception; each is mapped to a result.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess())
                    // On a success status the body is read from the call; a body that fails to
                    // read lands in the catch below.
                    NetworkResult.Success.from(result.call, result.call.body<CustomerContactVo>())
                else
                    NetworkResult.Error.from(ResponseException(result, ""))
                is HttpClientCall -> if (result.response.status.isSuccess())
                    NetworkResult.Success.from(result, result.body<CustomerContactVo>())
                else
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Also reached when the result is neither a response, a call nor a Throwable, because
            // the cast in the last branch then throws. Non-Exception throwables are wrapped, so
            // the error result always holds an Exception.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /** Creates a GDPR request; any failure is returned as an error result. */
    suspend fun suspendGdprRequest(
        xidentity: String? = null, xsource: String? = null, gdprRequest: GdprRequestVo
    ): NetworkResult<HttpResponse> {
        return try {
            val result: Any = withContext(ioDispatcher()) {
                with(client) { gdprRequestCall(xidentity = xidentity, xsource = xsource, gdprRequest = gdprRequest) }
            }
            // The call may yield a response, a call or an exception; each is mapped to a result.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess())
                    // The success value is the body read as HttpResponse; a failed read lands in
                    // the catch below.
                    NetworkResult.Success.from(result.call, result.call.body<HttpResponse>())
                else
                    NetworkResult.Error.from(ResponseException(result, ""))
                is HttpClientCall -> if (result.response.status.isSuccess())
                    NetworkResult.Success.from(result, result.body<HttpResponse>())
                else
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }
}
