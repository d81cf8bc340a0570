package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.product.model.BarringVo
import co.selrania.base.ocapi.product.model.ProductDetailsVo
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
     * Updates the barring settings of a product.
     *
     * @return NetworkResult<BarringVo> containing either the updated BarringVo object or an error
     */
    suspend fun suspendUpdateBarringSettings(
        xsource: String,
        barringVo: BarringVo,
        productIdentifier: String,
        producttype: String,
    ): NetworkResult<BarringVo> {
        // Any failure, including the request itself, ends up as an error result
        return try {
            // The call runs on the IO dispatcher. The when below accepts either a response, a
            // call, or an exception handed back as a value.
            val result = withContext(ioDispatcher()) {
                client.updateBarringSettingsCall(productIdentifier, producttype, xsource, barringVo)
            }

            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(result.call, result.call.body<BarringVo>())
                    } else {
                        // A non-2xx status becomes a ResponseException with an empty message, so
                        // callers see the same error type as for a thrown failure.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }

                is HttpClientCall -> {
                    // This mirrors the HttpResponse branch, reading the status from the call's
                    // response instead.
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<BarringVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(result)

                is Exception -> NetworkResult.Error.from(result)

                else -> NetworkResult.Error.from(Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Error.from takes an Exception, so a non-Exception Throwable is wrapped in
            // RuntimeException. A failure while decoding the body also lands here, so this method
            // never throws.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Gets product details for a specific product identifier.
     *
     * @return NetworkResult<List<ProductDetailsVo>> containing either a list of ProductDetailsVo objects or an error
     */
    suspend fun suspendGetProductsDetails(
        xsource: String? = null,
        fields: List<String>? = null,
        productIdentifier: String,
        productType: String? = null,
    ): NetworkResult<List<ProductDetailsVo>> {
        // Any failure, including the request itself, ends up as an error result
        return try {
            val result = withContext(ioDispatcher()) {
                // Omitted optional arguments are forwarded as null.
                client.productsDetailsCall(productIdentifier, fields, productType, xsource)
            }

            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(result.call, result.call.body<List<ProductDetailsVo>>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }

                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<List<ProductDetailsVo>>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(result)

                is Exception -> NetworkResult.Error.from(result)

                else -> NetworkResult.Error.from(Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // This uses the same Throwable-to-Exception wrapping as the barring update.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

}
