package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.core.model.Authenticator
import co.selrania.base.ocapi.customer.model.PrimaryContactDetailsVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class CustomerInteractor(
    val baseUrl: String,
    val client: HttpClient,
    val authenticator: Authenticator,
    val defaultTimeoutMillis: Long = 10_000L,
    val debuggable: Boolean = false
) {

    /**
     * Retrieve the details of the current customer.
     *
     * @param xsource optional source value sent with the request
     * @return the details of the current customer
     */
    suspend fun suspendRetrieveCustomerContact(xsource: String? = null): NetworkResult<PrimaryContactDetailsVo> = try {
        // The request yields a response, a call or an exception; each is mapped to a NetworkResult below.
        val result: Any? = withContext(ioDispatcher()) {
            client.get("$baseUrl/customer/contact") {
                // Bearer auth is added only for a non-null, non-empty token; otherwise the request
                // is sent without it.
                if(!authenticator.getAccessToken().isNullOrEmpty()){
                    bearerAuth(authenticator.getAccessToken()!!)
                }

                // Sent whenever xsource is non-null, even when empty.
                xsource?.also {
                    header("x-source", it)
                }
            }
        }
        when (result) {
            is HttpResponse -> if (result.status.isSuccess()) {
                // The body is decoded only for a 2xx status; a decoding failure is caught below
                // and returned as an error.
                NetworkResult.Success.from(result.call, result.call.body<PrimaryContactDetailsVo>())
            } else {
                // A non-2xx status becomes an error with an empty message; the response body is
                // not read.
                NetworkResult.Error.from(ResponseException(result, ""))
            }

            is HttpClientCall -> if (result.response.status.isSuccess()) {
                NetworkResult.Success.from(result, result.body<PrimaryContactDetailsVo>())
            } else {
                NetworkResult.Error.from(ResponseException(result.response, ""))
            }

            is ClientRequestException -> NetworkResult.Error.from(result)

            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        // Only Exceptions are passed to Error.from, so a non-Exception throwable such as an Error
        // is wrapped in RuntimeException rather than escaping.
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }

}
