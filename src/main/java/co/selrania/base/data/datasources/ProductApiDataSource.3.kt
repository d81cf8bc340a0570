package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.product.BarringVo
import co.selrania.base.data.models.product.Eligibility5GVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.appendEncodedPathSegments
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class ProductApiDataSource(
    private val client: HttpClient
) {

    /**
     * Request and response failures come back as NetworkResult.Error rather than being thrown, and
     * Errors are wrapped in an Exception first.
     */
    suspend fun suspendGet5GEligibility(
        productIdentifier: String,
        xsource: String
    ): NetworkResult<Eligibility5GVo> {
        return try {
            withContext(ioDispatcher()) {
                // The request yields either the response or the error it failed with.
                try {
                    client.get {
                        url {
                            appendPathSegments("alerts-acms", "v1", "products")
                            // The identifier is added without percent-encoding, so it must already
                            // be encoded. For "abc" the path ends in
                            // alerts-acms/v1/products/abc/eligibility.
                            appendEncodedPathSegments(productIdentifier)
                            appendPathSegments("eligibility")
                        }
                        contentType(ContentType.Application.Json)
                        header("X-Source", xsource)
                    }
                } catch (e: Throwable) {
                    // The thrown value becomes the block's result, so the when below handles
                    // transport failures alongside responses.
                    e
                }
            }.let { result ->
                when (result) {
                    is HttpResponse -> {
                        // The body is decoded outside withContext, on the caller's dispatcher. A
                        // decoding failure reaches the outer catch.
                        if (result.status.isSuccess()) {
                            NetworkResult.Success.from(
                                call = result.call,
                                data = result.call.body<Eligibility5GVo>()
                            )
                        } else {
                            // The body is not read for a non-success status, so the error carries
                            // an empty response text.
                            NetworkResult.Error.from(
                                ResponseException(
                                    response = result,
                                    cachedResponseText = ""
                                )
                            )
                        }
                    }
                    is HttpClientCall -> {
                        if (result.response.status.isSuccess()) {
                            NetworkResult.Success.from(
                                call = result,
                                data = result.body<Eligibility5GVo>()
                            )
                        } else {
                            NetworkResult.Error.from(
                                ResponseException(
                                    response = result.response,
                                    cachedResponseText = ""
                                )
                            )
                        }
                    }
                    is ClientRequestException -> {
                        NetworkResult.Error.from(result)
                    }
                    is Exception -> {
                        NetworkResult.Error.from(result)
                    }
                    else -> NetworkResult.Error.from(Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            // This catches failures from decoding the body or from building the result, which the
            // inner catch does not cover.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Behaves like suspendGet5GEligibility, except that the path ends in barring/content and
     * productType is sent as a query parameter.
     */
    suspend fun suspendGetBarringSettings(
        xsource: String? = null,
        productIdentifier: String,
        producttype: String
    ): NetworkResult<BarringVo> {

        return try {
            withContext(ioDispatcher()) {
                // The request yields either the response or the error it failed with.
                try {
                    client.get {
                        url {
                            appendPathSegments("alerts-acms", "v1", "products")
                            appendEncodedPathSegments(productIdentifier)
                            appendPathSegments("barring", "content")
                        }
                        contentType(ContentType.Application.Json)
                        parameter("productType", producttype)
                        // A null xsource leaves the X-Source header out entirely rather than
                        // sending an empty value.
                        header("X-Source", xsource)
                    }
                } catch (e: Throwable) {
                    e
                }
            }.let { result ->
                when (result) {
                    is HttpResponse -> {
                        if (result.status.isSuccess()) {
                            NetworkResult.Success.from(
                                call = result.call,
                                data = result.call.body<BarringVo>()
                            )
                        } else {
                            NetworkResult.Error.from(
                                ResponseException(
                                    response = result,
                                    cachedResponseText = ""
                                )
                            )
                        }
                    }
                    is HttpClientCall -> {
                        if (result.response.status.isSuccess()) {
                            NetworkResult.Success.from(
                                call = result,
                                data = result.body<BarringVo>()
                            )
                        } else {
                            NetworkResult.Error.from(
                                ResponseException(
                                    response = result.response,
                                    cachedResponseText = ""
                                )
                            )
                        }
                    }
                    is ClientRequestException -> {
                        NetworkResult.Error.from(result)
                    }
                    is Exception -> {
                        NetworkResult.Error.from(result)
                    }
                    else -> NetworkResult.Error.from(Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }

    }

}
