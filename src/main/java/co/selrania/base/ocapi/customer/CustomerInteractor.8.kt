package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.CustomerDetailVo
import co.selrania.base.ocapi.customer.model.CustomerInfoVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Each method returns a NetworkResult for every outcome, including failures while reading the
 * body, rather than throwing.
 */
class CustomerInteractor(private val client: HttpClient) {

    // The request runs on the IO dispatcher; a failed request hands back its exception
    // instead of throwing, and every outcome is then mapped to a NetworkResult.
    suspend fun suspendRetrieveCustomerDetailsByID(
        code: String,
        redirectUri: String
    ): NetworkResult<CustomerDetailVo> = try {
        val result: Any? = withContext(ioDispatcher()) {
            try {
                client.get("customer/details") {
                    // Both values are sent as URL query parameters.
                    parameter("code", code)
                    parameter("redirect_uri", redirectUri)
                }
            } catch (e: Throwable) {
                // Any Throwable, cancellation included, becomes the block's value, so the when
                // below maps it alongside responses.
                e
            }
        }
        when (result) {
            is HttpResponse ->
                if (result.status.isSuccess()) {
                    // The body is decoded after leaving the IO dispatcher, and a decoding failure
                    // falls to the outer catch.
                    NetworkResult.Success.from(result.call, result.call.body<CustomerDetailVo>())
                } else {
                    // A non-2xx status becomes an error with an empty message, and the response
                    // body is not read.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
            is HttpClientCall ->
                if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<CustomerDetailVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        // A Throwable that is not an Exception is wrapped in RuntimeException, because
        // NetworkResult.Error here receives an Exception.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    /**
     * This uses the same mapping as suspendRetrieveCustomerDetailsByID, for a request with no
     * parameters.
     */
    suspend fun suspendGetCustomerInformation(): NetworkResult<CustomerInfoVo> = try {
        val result: Any? = withContext(ioDispatcher()) {
            try {
                client.get("customer/information")
            } catch (e: Throwable) {
                e
            }
        }
        when (result) {
            is HttpResponse ->
                if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<CustomerInfoVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
            is HttpClientCall ->
                if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<CustomerInfoVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }
}
