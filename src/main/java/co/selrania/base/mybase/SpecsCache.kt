/*
 * Fetches product data over HTTP with the injected client and keeps each successful result in
 * memory, keyed by the exact URL string. Both suspend methods follow the same path: check their
 * own map, run a GET on the IO dispatcher, turn the response or the thrown error into a
 * NetworkResult, unwrap it with getOrThrow, then store the value. The map is written only after
 * unwrapping returns, so a failed fetch leaves no entry and the next call with that URL requests
 * again.
 */
package co.selrania.base.mybase

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.product.omapi.OmapiResponse
import co.selrania.base.omapi.model.Product
import co.selrania.base.data.models.product.query.ProductVo
import co.selrania.base.data.models.product.query.ProductsVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class SpecsCache(
    private val client: HttpClient
) {
    /**
     * Entries are never removed, so once a URL has succeeded, later calls with it return the
     * stored Product without any request.
     */
    private val specsCache: MutableMap<String, Product> = mutableMapOf()

    suspend fun suspendGetProduct(specUrl: String): Product {
        // The !! cannot fail once the key is present, because only non-null values from the
        // unwrapped result are ever stored.
        if (specsCache.containsKey(specUrl)) return specsCache[specUrl]!!
        val result: NetworkResult<OmapiResponse> = try {
            // The request outcome is either the response or the thrown error
            val response: Any = withContext(ioDispatcher()) {
                try {
                    HttpStatement(
                        HttpRequestBuilder().apply {
                            method = HttpMethod.Get
                            url(specUrl)
                        },
                        client
                    ).execute()
                } catch (e: Throwable) {
                    e
                }
            }
            // A 2xx response is decoded as OmapiResponse; a non-2xx one, such as a returned 404,
            // becomes an Error holding a ResponseException with an empty message; a
            // ClientRequestException passes through as it is, and any other Throwable is wrapped
            // as an Exception.
            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.call.body<OmapiResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<OmapiResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Catches failures from decoding or sorting the outcome; a non-Exception throwable is
            // wrapped in RuntimeException so Error.from always receives an Exception.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
        val product = result.getOrThrow().product
        specsCache[specUrl] = product
        return product
    }

    /**
     * Keyed by query URL; each entry holds only the first ProductVo of that query's response.
     */
    private val queryCache: MutableMap<String, ProductVo> = mutableMapOf()

    /**
     * Uses the same request and sorting flow as suspendGetProduct, but decodes the body as
     * ProductsVo.
     */
    suspend fun suspendGetQueryProduct(queryUrl: String): ProductVo {
        if (queryCache.containsKey(queryUrl)) return queryCache[queryUrl]!!
        val result: NetworkResult<ProductsVo> = try {
            // The request outcome is either the response or the thrown error
            val response: Any = withContext(ioDispatcher()) {
                try {
                    HttpStatement(
                        HttpRequestBuilder().apply {
                            method = HttpMethod.Get
                            url(queryUrl)
                        },
                        client
                    ).execute()
                } catch (e: Throwable) {
                    e
                }
            }
            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.call.body<ProductsVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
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
        // A null products list or an empty one throws NullPointerException here, so nothing is
        // cached. For example, products = [] gives null from firstOrNull, and the !! then throws.
        val productVo = result.getOrThrow().products!!.firstOrNull()!!
        queryCache[queryUrl] = productVo
        return productVo
    }
}
