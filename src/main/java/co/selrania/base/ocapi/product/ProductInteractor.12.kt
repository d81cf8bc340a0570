package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.product.model.DepreciationTableVo
import co.selrania.base.ocapi.product.model.EligibleTopupVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class ProductInteractor(
    private val client: HttpClient,
) {

    /**
     * Returns the table as a result value, so failures come back as NetworkResult.Error instead of
     * being thrown.
     */
    suspend fun suspendGetDepreciationTable(
        productIdentifier: String,
        xsource: String,
    ): NetworkResult<DepreciationTableVo> = try {
        // Only the call itself runs on the IO dispatcher. The status check and result mapping run
        // in the caller's context.
        val response = withContext(ioDispatcher()) {
            client.depreciationTableApiCall(
                productIdentifier = productIdentifier,
                xsource = xsource,
            )
        }
        // The call may yield a response, a call or an exception object, and each shape is mapped
        // to a result here.
        when (response) {
            is HttpResponse -> {
                // isSuccess covers statuses 200 to 299. The body is decoded only then, so error
                // payloads never reach the decoder.
                if (response.status.isSuccess()) {
                    NetworkResult.Success.from(
                        response.call,
                        response.call.body<DepreciationTableVo>(),
                    )
                } else {
                    // A status outside 2xx becomes an error result with an empty message rather
                    // than being thrown.
                    NetworkResult.Error.from(ResponseException(response, ""))
                }
            }

            is HttpClientCall -> {
                if (response.response.status.isSuccess()) {
                    NetworkResult.Success.from(
                        response,
                        response.body<DepreciationTableVo>(),
                    )
                } else {
                    NetworkResult.Error.from(ResponseException(response.response, ""))
                }
            }

            is ClientRequestException -> NetworkResult.Error.from(response)
            is Exception -> NetworkResult.Error.from(response)
            // Any other throwable is wrapped so it can be reported as an error result
            else -> NetworkResult.Error.from(Exception(response as Throwable))
        }
    } catch (e: Throwable) {
        // A throwable that is not an Exception is wrapped in RuntimeException, so Error.from
        // always receives an Exception.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    /**
     * Follows the same mapping as suspendGetDepreciationTable. xsource and paymentChannel default
     * to null.
     */
    suspend fun suspendGetEligibleTopups(
        xsource: String? = null,
        paymentChannel: String? = null,
        productIdentifier: String,
    ): NetworkResult<List<EligibleTopupVo>> = try {
        val response = withContext(ioDispatcher()) {
            client.eligibleTopupsApiCall(
                xsource = xsource,
                paymentChannel = paymentChannel,
                productIdentifier = productIdentifier,
            )
        }
        when (response) {
            is HttpResponse -> {
                if (response.status.isSuccess()) {
                    NetworkResult.Success.from(
                        response.call,
                        response.call.body<List<EligibleTopupVo>>(),
                    )
                } else {
                    NetworkResult.Error.from(ResponseException(response, ""))
                }
            }

            is HttpClientCall -> {
                if (response.response.status.isSuccess()) {
                    NetworkResult.Success.from(
                        response,
                        response.body<List<EligibleTopupVo>>(),
                    )
                } else {
                    NetworkResult.Error.from(ResponseException(response.response, ""))
                }
            }

            is ClientRequestException -> NetworkResult.Error.from(response)
            is Exception -> NetworkResult.Error.from(response)
            // Any other throwable is wrapped so it can be reported as an error result
            else -> NetworkResult.Error.from(Exception(response as Throwable))
        }
    } catch (e: Throwable) {
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }
}
