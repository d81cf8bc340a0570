package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.product.model.B2BCustomerProductVo
import co.selrania.base.ocapi.product.model.LastBillCycleUsageVo
import co.selrania.base.ocapi.product.model.SearchRequestVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Fetches B2B customer products and last bill cycle usages and turns each
 * outcome into a NetworkResult.
 */
class ProductInteractor(
    private val client: HttpClient,
) {
    /**
     * Returns the products as a Success when the status is 2xx, otherwise an Error. Failures come
     * back as a result and are not rethrown.
     */
    suspend fun suspendGetB2BCustomerProducts(
        xsource: String? = null,
        searchRequestVo: SearchRequestVo? = null,
    ): NetworkResult<List<B2BCustomerProductVo>> {
        return try {
            // Only the fetch runs on the IO dispatcher; the status check and body decoding run on
            // the caller's context.
            val result = withContext(ioDispatcher()) {
                fetchB2BCustomerProducts(client, xsource, searchRequestVo)
            }

            // The fetch hands back its outcome as a value: an HttpResponse, an HttpClientCall, or
            // a Throwable. Each shape is mapped to a NetworkResult here.
            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result.call,
                            result.call.body<List<B2BCustomerProductVo>>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                result,
                                "" // FIXME error not in the body if no success !!!
                            )
                        )
                    }
                }
                is HttpClientCall -> {
                    // A call carries its status on its response, so the check goes through it.
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result,
                            result.body<List<B2BCustomerProductVo>>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                result.response,
                                "" // FIXME error not in the body if no success !!!
                            )
                        )
                    }
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Anything thrown above lands here, including a body that fails to decode. A Throwable
            // that is not an Exception is wrapped in a RuntimeException, because the error result
            // is built from an Exception.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Same outcome mapping as the products fetch, decoding a single usage object instead of a
     * list.
     */
    suspend fun suspendGetLastBillCycleUsagesForFixedAndMobile(
        xsource: String? = null,
        identifierType: String?,
        productIdentifier: String?
    ): NetworkResult<LastBillCycleUsageVo> {
        return try {
            val result = withContext(ioDispatcher()) {
                fetchLastBillCycleUsages(client, identifierType, productIdentifier, xsource)
            }
            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result.call,
                            result.call.body<LastBillCycleUsageVo>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                result,
                                "" // FIXME error not in the body if no success !!!
                            )
                        )
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result,
                            result.body<LastBillCycleUsageVo>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                result.response,
                                "" // FIXME error not in the body if no success !!!
                            )
                        )
                    }
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }
}
