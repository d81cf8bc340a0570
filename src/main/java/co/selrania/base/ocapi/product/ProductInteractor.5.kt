package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.product.model.EligibleProductOfferingVo
import co.selrania.base.ocapi.product.model.PendingOperationVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Suspend calls that fetch eligible product offerings and pending operations,
// turning each HTTP outcome into a NetworkResult.
class ProductInteractor(
    private val client: HttpClient
) {

    suspend fun suspendRetrieveEligibleProductOfferings(
        xsource: String? = null,
        distributionchannel: String? = null, /* The name of the distribution channel */
        identifier: String? = null,
        producttype: String? = null, /* Specifies type of product */
    ): NetworkResult<List<co.selrania.base.ocapi.product.model.EligibleProductOfferingVo>> {
        // Only the request runs on the IO dispatcher. The status check and body decoding below run
        // in the caller's coroutine context. Anything thrown in this block, including a body that
        // cannot be decoded into the list type, is caught below and returned as an Error, so this
        // method never throws.
        try {
            // build API call
            val response = withContext(ioDispatcher()) {
                // These arguments are positional, so their order must match apiCall's parameters.
                // Here xsource comes last, not first as in this method's own parameter list.
                apiCall(
                    client,
                    this@ProductInteractor,
                    distributionchannel,
                    identifier,
                    producttype,
                    xsource,
                )
            }

            // parse API call
            return when (response) {
                is HttpResponse -> {
                    // A non-2xx status becomes an Error carrying the response. The body is not
                    // read on this path.
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            httpClientCall = response.call,
                            content = response.call.body<List<co.selrania.base.ocapi.product.model.EligibleProductOfferingVo>>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            exception = ResponseException(
                                response = response,
                                cachedResponseText = ""
                            )
                        )
                    }
                }

                is HttpClientCall -> {
                    // The same rule applies to a bare call result, whose status is found on
                    // response.response.
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            httpClientCall = response,
                            content = response.body<List<co.selrania.base.ocapi.product.model.EligibleProductOfferingVo>>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            exception = ResponseException(
                                response = response.response,
                                cachedResponseText = ""
                            )
                        )
                    }
                }

                is ClientRequestException -> {
                    // Passed through unchanged, so the caller keeps the original 4xx exception and
                    // its response.
                    NetworkResult.Error.from(
                        exception = response
                    )
                }

                else -> {
                    // A Throwable that is not an Exception is wrapped. Any other type fails the
                    // cast to Throwable, and the catch below turns that ClassCastException into an
                    // Error.
                    NetworkResult.Error.from(
                        exception = (response as? Exception)
                            ?: Exception(response as Throwable)
                    )
                }
            }
        } catch (e: Throwable) {
            // report error and return
            return NetworkResult.Error.from(
                exception = (e as? Exception) ?: RuntimeException(e)
            )
        }
    }

    /**
     * Same contract as the offerings call: a decoded list on a 2xx status, an Error otherwise, and
     * never a thrown exception.
     */
    suspend fun suspendGetPendingOperations(
        xsource: String? = null,
    ): NetworkResult<List<co.selrania.base.ocapi.product.model.PendingOperationVo>> {
        try {
            // build API call
            val response = withContext(ioDispatcher()) {
                // Only xsource is forwarded to apiCall here.
                apiCall(
                    client,
                    this@ProductInteractor,
                    xsource,
                )
            }

            // parse API call
            return when (response) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            httpClientCall = response.call,
                            content = response.call.body<List<co.selrania.base.ocapi.product.model.PendingOperationVo>>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            exception = ResponseException(
                                response = response,
                                cachedResponseText = ""
                            )
                        )
                    }
                }

                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            httpClientCall = response,
                            content = response.body<List<co.selrania.base.ocapi.product.model.PendingOperationVo>>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            exception = ResponseException(
                                response = response.response,
                                cachedResponseText = ""
                            )
                        )
                    }
                }

                is ClientRequestException -> {
                    NetworkResult.Error.from(
                        exception = response
                    )
                }

                else -> {
                    NetworkResult.Error.from(
                        exception = (response as? Exception)
                            ?: Exception(response as Throwable)
                    )
                }
            }
        } catch (e: Throwable) {
            // report error and return
            return NetworkResult.Error.from(
                exception = (e as? Exception) ?: RuntimeException(e)
            )
        }
    }
}
