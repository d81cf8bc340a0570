package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.product.CustomerProductVo
import co.selrania.base.data.models.product.ProductUsageLimitVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Product API requests; each one runs on the IO dispatcher and maps its outcome to a NetworkResult.
class ProductApiDataSource(
    private val client: HttpClient
) {

    /**
     * Sends productUsageLimitVo as the body for the given product; every optional argument
     * defaults to null.
     */
    public suspend fun suspendUpdateProductUsageLimit(
        identifierType: String,
        productIdentifier: String,
        productUsageLimitVo: ProductUsageLimitVo,
        type: String? = null,
        xidentity: String? = null,
        xsource: String? = null,
        xuserType: String? = null,
    ): NetworkResult<HttpResponse> {
        // Anything thrown by the request or by decoding the body ends up as an Error result rather
        // than escaping to the caller.
        return try {
                // Only the request runs on the IO dispatcher; the result is mapped and its body
                // read after switching back.
                when (val result = withContext(ioDispatcher()) {
                    updateProductUsageLimitRequest(
                        client = client,
                        identifierType = identifierType,
                        productIdentifier = productIdentifier,
                        type = type,
                        xidentity = xidentity,
                        xsource = xsource,
                        xuserType = xuserType,
                        body = productUsageLimitVo
                    )
                }) {
                    is HttpResponse -> {
                        // isSuccess covers 200..299, so a 204 counts as success, while a 404 or
                        // 500 becomes an Error holding the response.
                        if (result.status.isSuccess()) {
                            NetworkResult.Success.from(result.call, result.body<HttpResponse>())
                        } else {
                            // The empty message leaves the status and the response itself to
                            // describe the failure.
                            NetworkResult.Error.from(ResponseException(result, ""))
                        }
                    }
                    is HttpClientCall -> {
                        // A call result is judged by its response status, the same way as a bare
                        // response.
                        if (result.response.status.isSuccess()) {
                            NetworkResult.Success.from(result, result.body<HttpResponse>())
                        } else {
                            NetworkResult.Error.from(ResponseException(result.response, ""))
                        }
                    }
                    is ClientRequestException -> NetworkResult.Error.from(result)
                    is Exception -> NetworkResult.Error.from(result)
                    else -> NetworkResult.Error.from(Exception(result as Throwable))
                }
        } catch(t: Throwable) {
            // Throwables that are not Exceptions are wrapped in a RuntimeException, so Error.from
            // always receives an Exception.
            NetworkResult.Error.from(if (t is Exception) t else RuntimeException(t))
        }
    }

    /**
     * Only productIdentifier is required; the other arguments default to null.
     */
    public suspend fun suspendRetrieveProductByProductIdentifier(
        xidentity: String? = null,
        xsource: String? = null,
        fields: String? = null,
        productIdentifier: String,
        producttype: String? = null,
    ): NetworkResult<CustomerProductVo> {
        return try {
                when (val result = withContext(ioDispatcher()) {
                    retrieveProductByProductIdentifierRequest(
                        client = client,
                        productIdentifier = productIdentifier,
                        fields = fields,
                        producttype = producttype,
                        xidentity = xidentity,
                        xsource = xsource
                    )
                }) {
                    is HttpResponse -> {
                        // Any non-2xx status maps to an Error instead of decoding a
                        // CustomerProductVo.
                        if (result.status.isSuccess()) {
                            NetworkResult.Success.from(result.call, result.body<CustomerProductVo>())
                        } else {
                            NetworkResult.Error.from(ResponseException(result, ""))
                        }
                    }
                    is HttpClientCall -> {
                        if (result.response.status.isSuccess()) {
                            NetworkResult.Success.from(result, result.body<CustomerProductVo>())
                        } else {
                            NetworkResult.Error.from(ResponseException(result.response, ""))
                        }
                    }
                    is ClientRequestException -> NetworkResult.Error.from(result)
                    is Exception -> NetworkResult.Error.from(result)
                    else -> NetworkResult.Error.from(Exception(result as Throwable))
                }
        } catch(t: Throwable) {
            NetworkResult.Error.from(if (t is Exception) t else RuntimeException(t))
        }
    }

}
