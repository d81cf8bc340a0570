package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.product.model.ProductUsageLimitVo
import co.selrania.base.ocapi.product.model.ProductUsageVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Wraps product API calls so that callers get a NetworkResult rather than an exception. Every
 * failure path ends in NetworkResult.Error.
 */
class ProductInteractor(private val client: HttpClient) {

    /**
     * The when and catch results are cast to the typed NetworkResult without a runtime check.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun suspendGetDtvUsage(
        xsource: String? = null,
        fromDate: String? = null,
        identifierType: String?,
        productIdentifier: String?,
        toDate: String? = null
    ): NetworkResult<ProductUsageVo> {
        return try {
            // The request runs on ioDispatcher(), not on the caller's dispatcher.
            val usageResult = withContext(ioDispatcher()) {
                dtvUsageApiCall(client, this@ProductInteractor,
                    identifierType,
                    productIdentifier,
                    fromDate,
                    toDate,
                    xsource
                )
            }

            // The request may yield a response, a call or the exception it failed with
            when (usageResult) {
                is HttpResponse -> if (usageResult.status.isSuccess()) {
                    // The body is read only after the status check. If it fails to parse, the
                    // exception is caught below and returned as an Error.
                    NetworkResult.Success.from(usageResult.call, usageResult.call.body<ProductUsageVo>())
                } else {
                    // A non-2xx status becomes a ResponseException that holds the response, so the
                    // status stays available. Its text is empty.
                    NetworkResult.Error.from(ResponseException(usageResult, ""))
                }
                is HttpClientCall -> if (usageResult.response.status.isSuccess()) {
                    NetworkResult.Success.from(usageResult, usageResult.body<ProductUsageVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(usageResult.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(usageResult)
                else -> NetworkResult.Error.from(usageResult as? Exception ?: Exception(usageResult as Throwable))
            } as NetworkResult<ProductUsageVo>
        } catch (e: Throwable) {
            // Only Exceptions are passed on, so an Error thrown by the call is wrapped in
            // RuntimeException. A result of any other type fails the Throwable cast above and ends
            // up here as a ClassCastException.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e)) as NetworkResult<ProductUsageVo>
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun suspendGetProductUsageLimit(
        identifierType: String?,
        productIdentifier: String?,
        type: String? = null,
        xsource: String? = null
    ): NetworkResult<ProductUsageLimitVo> {
        return try {
            val limitResult = withContext(ioDispatcher()) {
                productUsageLimitApiCall(
                    client,
                    this@ProductInteractor,
                    identifierType,
                    productIdentifier,
                    type,
                    xsource)
            }

            // The request may yield a response, a call or the exception it failed with
            when (limitResult) {
                is HttpResponse -> if (limitResult.status.isSuccess()) {
                    NetworkResult.Success.from(limitResult.call, limitResult.call.body<ProductUsageLimitVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(limitResult, ""))
                }
                is HttpClientCall -> if (limitResult.response.status.isSuccess()) {
                    NetworkResult.Success.from(limitResult, limitResult.body<ProductUsageLimitVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(limitResult.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(limitResult)
                else -> NetworkResult.Error.from(limitResult as? Exception ?: Exception(limitResult as Throwable))
            } as NetworkResult<ProductUsageLimitVo>
        } catch (e: Throwable) {
            // This is the same wrapping as in suspendGetDtvUsage.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e)) as NetworkResult<ProductUsageLimitVo>
        }
    }
}
