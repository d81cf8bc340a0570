package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.ContactVo
import co.selrania.base.ocapi.customer.model.CustomerCategoryVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Suspend lookups that fetch a primary customer contact and a customer segment category
// and wrap the outcome in a NetworkResult.
class CustomerInteractor(
    private val client: HttpClient,
) {

    /**
     * Retrieves the primary customer contact from the remote host.
     */
    suspend fun suspendGetPrimaryCustomerContact(): NetworkResult<ContactVo> {
        try {
            // The call yields a response, a call or the failure it ran into.
            val result: Any? = withContext(ioDispatcher()) {
                primaryCustomerContactCall(client)
            }

            // A null or non-Throwable result fails the cast in the last branch, and the catch
            // below returns that failure as an Error.
            return when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.body<ContactVo>())
                } else {
                    // A non-success status becomes a ResponseException with an empty message, so
                    // the error still carries the response.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<ContactVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Anything thrown here, including a failed body decode, becomes an Error. A Throwable
            // that is not an Exception is wrapped in a RuntimeException so Error.from always
            // receives an Exception.
            return NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Retrieves the customer category of the segment for the given msisdn from the remote host.
     */
    suspend fun suspendGetcustomerSegmentcustomercategory(msisdn: String): NetworkResult<CustomerCategoryVo> {
        try {
            // The call yields a response, a call or the failure it ran into.
            val result: Any? = withContext(ioDispatcher()) {
                customerSegmentCategoryCall(client, msisdn)
            }

            // Same outcomes as the contact lookup: response, call or failure, with a cast failure
            // caught below.
            return when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.body<CustomerCategoryVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<CustomerCategoryVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            return NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }
}
