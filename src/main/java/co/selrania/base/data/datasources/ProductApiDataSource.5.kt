package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.product.ProductDetailsVo
import co.selrania.base.data.models.product.TopupHistoryVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Both methods report every outcome through NetworkResult, so failures from the call, the status
 * check or body decoding come back as NetworkResult.Error.
 */
class ProductApiDataSource internal constructor(private val client: HttpClient) {

    
    suspend fun suspendGetTopupHistories(xmsisdn: String?, productIdentifier: String?): NetworkResult<List<TopupHistoryVo>> {
        return try {
            // The call can yield a response, a call or an exception, so the branches below handle
            // each type.
            val result = withContext(ioDispatcher()) { topupHistoriesApiCall(client, null, this@ProductApiDataSource, productIdentifier, xmsisdn) }
            // Map the raw call outcome to a success or error result
            when (result) {
                is HttpResponse -> {
                    // A non-2xx status becomes a ResponseException with an empty message, and the
                    // body is decoded only on success.
                    if (result.status.isSuccess()) NetworkResult.Success.from(result.call, result.call.body<List<TopupHistoryVo>>()) else NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) NetworkResult.Success.from(result, result.body<List<TopupHistoryVo>>()) else NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                else -> {
                    // Any other result is treated as a Throwable; non-Exception throwables are
                    // wrapped so Error.from receives an Exception.
                    NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            // Wraps non-Exception throwables in RuntimeException, since Error.from is given an
            // Exception.
            NetworkResult.Error.from((e as? Exception) ?: RuntimeException(e))
        }
    }
    
    /**
     * productIdentifier has no default, so callers must always pass it, even as null.
     */
    suspend fun suspendGetProductDetails(xsource: String? = null, fields: List<String?>? = null, productIdentifier: String?, productType: String? = null): NetworkResult<ProductDetailsVo> {
        return try {
            val result = withContext(ioDispatcher()) { productDetailsApiCall(client, null, this@ProductApiDataSource, productIdentifier, fields, productType, xsource) }
            // Map the raw call outcome to a success or error result
            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) NetworkResult.Success.from(result.call, result.call.body<ProductDetailsVo>()) else NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) NetworkResult.Success.from(result, result.body<ProductDetailsVo>()) else NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                else -> {
                    NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from((e as? Exception) ?: RuntimeException(e))
        }
    }
}
