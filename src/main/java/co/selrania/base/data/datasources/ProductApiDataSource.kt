package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.product.EligibleProductOfferingVo
import co.selrania.base.data.models.product.ProductUsageLimitVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.withContext

class ProductApiDataSource(private val baseUrl: String, private val client: HttpClient) {

    /**
     * Fetches eligible product offerings; every filter and the x-source header are optional.
     */
    suspend fun suspendRetrieveEligibleProductOfferings(
        xsource: String? = null,
        distributionchannel: String? = null,
        identifier: String? = null,
        producttype: String? = null
    ): NetworkResult<List<EligibleProductOfferingVo>> {
        return try {
            // Typed Any? so the when below can branch on whichever kind of value the block yields.
            val result: Any? = withContext(ioDispatcher()) {
                client.get("$baseUrl/eligibleProductOfferings") {
                    // Ktor skips a parameter or header whose value is null, so omitted filters are
                    // never sent.
                    parameter("distributionchannel", distributionchannel)
                    parameter("identifier", identifier)
                    parameter("producttype", producttype)
                    header("x-source", xsource)
                }
            }
            // Maps the raw call result onto a success or error result
            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        // A null body fails the non-null cast, and the catch below turns that into
                        // an Error.
                        NetworkResult.Success.from(
                            result.call,
                            result.call.bodyNullable(typeInfo<List<EligibleProductOfferingVo>>()) as List<EligibleProductOfferingVo>
                        )
                    } else {
                        // Only 2xx statuses count as success; other statuses become an Error with
                        // an empty response text.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result,
                            result.bodyNullable(typeInfo<List<EligibleProductOfferingVo>>()) as List<EligibleProductOfferingVo>
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                is Exception -> {
                    NetworkResult.Error.from(result)
                }
                else -> {
                    // A null or non-Throwable result fails this cast and is reported through the
                    // catch below.
                    NetworkResult.Error.from(Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable keeps every failure inside the result; non-Exception throwables
            // are wrapped in RuntimeException, since Error.from takes an Exception.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Fetches the usage limit of one product; type and x-source are optional.
     */
    suspend fun suspendGetProductUsageLimit(
        identifierType: String?,
        productIdentifier: String?,
        type: String? = null,
        xsource: String? = null
    ): NetworkResult<ProductUsageLimitVo> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                // A null identifierType or productIdentifier is put into the path as the text
                // "null".
                client.get("$baseUrl/products/$identifierType/$productIdentifier/usageLimit") {
                    parameter("type", type)
                    header("x-source", xsource)
                }
            }
            // Maps the raw call result onto a success or error result
            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result.call,
                            result.call.bodyNullable(typeInfo<ProductUsageLimitVo>()) as ProductUsageLimitVo
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result,
                            result.bodyNullable(typeInfo<ProductUsageLimitVo>()) as ProductUsageLimitVo
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }
                is ClientRequestException -> {
                    NetworkResult.Error.from(result)
                }
                is Exception -> {
                    NetworkResult.Error.from(result)
                }
                else -> {
                    NetworkResult.Error.from(Exception(result as Throwable))
                }
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }
}
