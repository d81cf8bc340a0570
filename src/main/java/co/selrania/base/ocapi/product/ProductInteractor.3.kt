package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.product.model.GroupBundleVo
import co.selrania.base.ocapi.product.model.ProductSubscriptionsVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Every outcome of these requests, including a thrown error or a failed body read, comes back as a
 * NetworkResult rather than being thrown.
 */
class ProductInteractor(private val client: HttpClient) {
    /**
     * @param xsource The xsource parameter used to identify the service/app calling this endpoint.
     */
    suspend fun suspendGetGroupBundles(xsource: String?)
            : NetworkResult<GroupBundleVo> =
        try {
            // The request yields a response, a call, or the error it threw.
            val result: Any? = withContext(ioDispatcher()) {
                // The error is caught here and returned as a value so that it reaches the when
                // below instead of leaving withContext.
                try {
                    // A null xsource sends no x-source header.
                    client.get { header("x-source", xsource) }
                } catch (e: Throwable) {
                    e
                }
            }
            // Exception is matched first, so only a Throwable that is not an Exception falls
            // through to else.
            when (result) {
                is Exception -> NetworkResult.Error.from(result)
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        // If the body cannot be decoded as GroupBundleVo, the outer catch turns
                        // the failure into an Error.
                        NetworkResult.Success.from(
                            result.call,
                            result.call.body<GroupBundleVo>()
                        )
                    } else {
                        // A non-2xx status becomes a ResponseException with empty text, and its
                        // body is never read.
                        NetworkResult.Error.from(
                            ResponseException(
                                result,
                                ""
                            )
                        )
                    }
                }

                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<GroupBundleVo>())
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                result.response,
                                ""
                            )
                        )
                    }
                }

                else -> {
                    // Only a non-Exception Throwable gets here, and it is wrapped in an Exception.
                    NetworkResult.Error.from(Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            // A Throwable that is not an Exception is wrapped in a RuntimeException, as at 66.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }

    /**
     * Returns the subscriptions for a given [customernumber].
     *
     * @param xForwardedFor Optional value for the X-Forwarded-For header; null leaves it out.
     * @param customernumber The customer number to look up
     * @return The result of the request to the endpoint
     */
    suspend fun suspendGetProductSubscriptionsForSelfInstall(
        xForwardedFor: String?,
        xsource: String? = null,
        customernumber: String?,
    ): NetworkResult<List<ProductSubscriptionsVo>> =
        try {
            // The request yields a response, a call, or the error it threw.
            val result: Any? = withContext(ioDispatcher()) {
                try {
                    client.get {
                        header("X-Forwarded-For", xForwardedFor)
                        header("x-source", xsource)
                        // A null customernumber leaves the query parameter out.
                        parameter("customernumber", customernumber)
                    }
                } catch (e: Throwable) {
                    e
                }
            }
            when (result) {
                is Exception -> NetworkResult.Error.from(result)
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        // If the body cannot be decoded as a List<ProductSubscriptionsVo>, the
                        // outer catch turns the failure into an Error.
                        NetworkResult.Success.from(
                            result.call,
                            result.call.body<List<ProductSubscriptionsVo>>()
                        )
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                result,
                                ""
                            )
                        )
                    }
                }

                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<List<ProductSubscriptionsVo>>())
                    } else {
                        NetworkResult.Error.from(
                            ResponseException(
                                result.response,
                                ""
                            )
                        )
                    }
                }

                else -> {
                    NetworkResult.Error.from(Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
}
