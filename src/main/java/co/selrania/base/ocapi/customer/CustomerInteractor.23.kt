package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.PhoneNumbersVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class CustomerInteractor {

    private val client: HttpClient

    /**
     * Returns the MSISDNs linked to the customer.
     */
    suspend fun suspendGetLinkedMsisdnsForCustomer(xidentity: String? = null, identityId: String): NetworkResult<List<String>> {
        return try {
            // The request runs on the IO dispatcher; its outcome may be a response, a call or an exception.
            val response: Any? = withContext(ioDispatcher()) {
                client.getLinkedMsisdnsForCustomer(
                        xidentity = xidentity)
            }
            when (response) {
                is HttpResponse -> if (response.status.isSuccess()) {
                    // Decoding the body can still throw, for example on malformed JSON; the catch
                    // below turns that into an error result.
                    NetworkResult.Success.from(response.call, response.call.body<List<String>>())
                } else {
                    // The body of a failed response is not read; the exception carries the
                    // response with empty text.
                    NetworkResult.Error.from(ResponseException(response, ""))
                }
                is HttpClientCall -> if (response.response.status.isSuccess()) {
                    NetworkResult.Success.from(response, response.body<List<String>>())
                } else {
                    NetworkResult.Error.from(ResponseException(response.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from((response as? Exception) ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Anything thrown, Errors included, is wrapped the same way, so callers get a
            // NetworkResult rather than an exception.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Returns the phone numbers of the customer.
     */
    suspend fun suspendGetallphonenumber(xsource: String? = null, rangeId: String): NetworkResult<PhoneNumbersVo> {
        return try {
            // The request runs on the IO dispatcher; its outcome may be a response, a call or an exception.
            val response: Any? = withContext(ioDispatcher()) {
                client.getallphonenumber(
                        rangeId = rangeId,
                        xsource = xsource)
            }
            when (response) {
                is HttpResponse -> if (response.status.isSuccess()) {
                    NetworkResult.Success.from(response.call, response.call.body<PhoneNumbersVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(response, ""))
                }
                is HttpClientCall -> if (response.response.status.isSuccess()) {
                    NetworkResult.Success.from(response, response.body<PhoneNumbersVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(response.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from((response as? Exception) ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // As above, every throwable ends up as an error result.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

}
