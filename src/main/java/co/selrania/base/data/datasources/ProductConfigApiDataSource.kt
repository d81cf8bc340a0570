/*
 * Fetches product data over HTTP with Ktor and keeps each parsed result in an in-memory map keyed
 * by the exact URL string. suspendGetProduct and suspendGetQueryProduct follow the same path. Each
 * checks its own cache, runs the GET on the IO dispatcher, turns the response or caught throwable
 * into a NetworkResult, unwraps it with getOrThrow, then stores and returns the value.
 * suspendGetProductByPlanId only builds a URL from omapiBaseUrl and a plan id and hands it to
 * suspendGetProduct, so it shares that cache.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.product.omapi.OmapiResponse
import co.selrania.base.data.models.product.omapi.Product
import co.selrania.base.data.models.product.query.ProductVo
import co.selrania.base.data.models.product.query.ProductsVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class ProductConfigApiDataSource(
    val omapiBaseUrl: String,
    val client: HttpClient
) {
    /**
     * Keyed by the full spec URL; it holds one Product per URL for the life of this instance, and
     * nothing here ever removes an entry.
     */
    private val specsCache = mutableMapOf<String, Product>()
    /**
     * Keyed by the full query URL; it holds only the single ProductVo picked from each query
     * response.
     */
    private val queryCache = mutableMapOf<String, ProductVo>()

    suspend fun suspendGetProduct(specUrl: String): Product {
        //used cache
        if (specsCache.containsKey(specUrl)) {
            return specsCache[specUrl]!!
        }

        // The outer try turns anything thrown while decoding the body or mapping the response into
        // an Error result. It wraps throwables that are not Exceptions in RuntimeException, so
        // NetworkResult.Error.from always receives an Exception.
        val result: NetworkResult<OmapiResponse> = try {
            // Request failures are returned as the throwable instead of being thrown
            val response = withContext(ioDispatcher()) {
                try {
                    client.request {
                        method = HttpMethod.Get
                        url(specUrl)
                    }
                } catch (e: Throwable) {
                    e
                }
            }
            // A response or call is checked for a 2xx status before its body is decoded as
            // OmapiResponse. A non-2xx status becomes a ResponseException with an empty message. A
            // caught throwable becomes an Error, wrapped in Exception when it is not one already.
            when (response) {
                is HttpResponse -> if (response.status.isSuccess()) {
                    NetworkResult.Success.from(response.call, response.call.body<OmapiResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(response, ""))
                }
                is HttpClientCall -> if (response.response.status.isSuccess()) {
                    NetworkResult.Success.from(response, response.body<OmapiResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(response.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }

        // The cache is written only after getOrThrow has returned a response value.
        val product = result.getOrThrow().product
        //add to cache
        specsCache[specUrl] = product
        return product
    }

    suspend fun suspendGetQueryProduct(queryUrl: String): ProductVo {
        if (queryCache.containsKey(queryUrl)) {
            return queryCache[queryUrl]!!
        }

        // Same request and error mapping as suspendGetProduct, except that the body is decoded as
        // ProductsVo.
        val result: NetworkResult<ProductsVo> = try {
            // Request failures are returned as the throwable instead of being thrown
            val response = withContext(ioDispatcher()) {
                try {
                    client.request {
                        method = HttpMethod.Get
                        url(queryUrl)
                    }
                } catch (e: Throwable) {
                    e
                }
            }
            when (response) {
                is HttpResponse -> if (response.status.isSuccess()) {
                    NetworkResult.Success.from(response.call, response.call.body<ProductsVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(response, ""))
                }
                is HttpClientCall -> if (response.response.status.isSuccess()) {
                    NetworkResult.Success.from(response, response.body<ProductsVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(response.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }

        val products = result.getOrThrow().products!!
        // Only the first product of the response is kept and cached; any later entries are
        // dropped.
        val productVo = products.firstOrNull()!!
        //add to cache
        queryCache[queryUrl] = productVo
        return productVo
    }

    suspend fun suspendGetProductByPlanId(planId: String): Product {
        // For example, omapiBaseUrl "base" and planId "p1" give "base/product/p1", which is also
        // the specsCache key.
        return suspendGetProduct("$omapiBaseUrl/product/$planId")
    }
}
