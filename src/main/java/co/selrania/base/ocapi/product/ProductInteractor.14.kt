package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.product.model.ProductDetailsVo
import co.selrania.base.ocapi.product.model.TrialsProductVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Suspending calls that fetch trial products and product details from the API,
 * and turn each response into a NetworkResult.
 */
class ProductInteractor(
    private val client: HttpClient,
) {

    /**
     * Never throws: every outcome comes back as a NetworkResult.
     */
    suspend fun suspendGetTrialProducts(
        xsource: String? = null,
        productIdentifier: String?,
        productType: String?,
    ): NetworkResult<TrialsProductVo> {
        return try {
            // Typed Any? because the API call may return a response, a raw call or an exception
            // instead of throwing; the request runs on the IO dispatcher.
            val result: Any? = withContext(ioDispatcher()) {
                trialProductsApiCall(
                    client = client,
                    productIdentifier = productIdentifier,
                    productType = productType,
                    xsource = xsource,
                )
            }
            // The call may yield a response, a raw call or a failure; each becomes a NetworkResult
            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        // Reading the body can throw on malformed JSON; the outer catch turns that
                        // into an Error.
                        NetworkResult.Success.from(result.call, result.body<TrialsProductVo>())
                    } else {
                        // A non-2xx status is wrapped in a ResponseException with an empty message
                        // so the Error still carries the response.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<TrialsProductVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (error: Throwable) {
            // Error.from takes an Exception, so non-Exception throwables such as Error are wrapped
            // in a RuntimeException; every failure, including one thrown while reading the body,
            // ends here as a result.
            NetworkResult.Error.from(if (error is Exception) error else RuntimeException(error))
        }
    }

    /**
     * Same mapping as the trial-products call; fields and productType may be left out.
     */
    suspend fun suspendGetProductDetails(
        xsource: String? = null,
        fields: List<String>? = null,
        productIdentifier: String?,
        productType: String? = null
    ): NetworkResult<ProductDetailsVo> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                productDetailsApiCall(
                    client = client,
                    productIdentifier = productIdentifier,
                    fields = fields,
                    productType = productType,
                    xsource = xsource
                )
            }
            // The call may yield a response, a raw call or a failure; each becomes a NetworkResult
            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(result.call, result.body<ProductDetailsVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<ProductDetailsVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (error: Throwable) {
            NetworkResult.Error.from(if (error is Exception) error else RuntimeException(error))
        }
    }

}
