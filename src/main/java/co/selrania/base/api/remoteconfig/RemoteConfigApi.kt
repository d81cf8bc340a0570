/*
 * Fetches remote configuration JSON over HTTP GET and turns the outcome into a NetworkResult. Both
 * fetch methods follow the same path: the request runs on the I/O dispatcher, any thrown Throwable
 * is returned as a value, and a when expression maps the response or the error to Success or
 * Error. The mutable environment field picks the base URL for every later call.
 */
package co.selrania.base.api.remoteconfig

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.repositories.outages.model.ConfigV1ApiResponse
import co.selrania.base.repositories.remoteconfig.model.RemoteConfigV2
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class RemoteConfigApi(private val client: HttpClient) {

    /**
     * Read each time a request is built, so changing it affects only calls made afterwards.
     */
    var environment: RemoteConfigEnv = RemoteConfigEnv.PROD

    /**
     * Requests config.json under the environment's V2 base URL and decodes the body as
     * RemoteConfigV2.
     */
    suspend fun getConfigV2(): NetworkResult<RemoteConfigV2> = try {
        // A failed request hands back its Throwable as the result instead of throwing
        val result = withContext(ioDispatcher()) {
            try {
                client.request {
                    method = HttpMethod.Get
                    url(Url("${environment.baseUrlV2}/config.json"))
                }
            } catch (e: Throwable) {
                e
            }
        }
        // isSuccess covers statuses 200 to 299, so a 404 becomes an Error wrapping a
        // ResponseException with an empty message, and a 200 has its body decoded. A
        // ClientRequestException is passed on as is, and any other Throwable that is not an
        // Exception is wrapped in one.
        when (result) {
            is HttpResponse ->
                if (!result.status.isSuccess()) NetworkResult.Error.from(ResponseException(result, ""))
                else NetworkResult.Success.from(result.call, result.call.body<RemoteConfigV2>())
            is HttpClientCall ->
                if (!result.response.status.isSuccess()) NetworkResult.Error.from(ResponseException(result.response, ""))
                else NetworkResult.Success.from(result, result.body<RemoteConfigV2>())
            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancellation reaches the caller instead of becoming an Error.
        throw e
    } catch (e: Throwable) {
        // Catches failures outside the inner try, such as body decoding, and wraps non-Exception
        // throwables in RuntimeException.
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }

    /**
     * Does the same as getConfigV2, but uses the V1 base URL and decodes ConfigV1ApiResponse.
     */
    suspend fun getConfigV1(): NetworkResult<ConfigV1ApiResponse> = try {
        // A failed request hands back its Throwable as the result instead of throwing
        val result = withContext(ioDispatcher()) {
            try {
                client.request {
                    method = HttpMethod.Get
                    url(Url("${environment.baseUrlV1}/config.json"))
                }
            } catch (e: Throwable) {
                e
            }
        }
        when (result) {
            is HttpResponse ->
                if (!result.status.isSuccess()) NetworkResult.Error.from(ResponseException(result, ""))
                else NetworkResult.Success.from(result.call, result.call.body<ConfigV1ApiResponse>())
            is HttpClientCall ->
                if (!result.response.status.isSuccess()) NetworkResult.Error.from(ResponseException(result.response, ""))
                else NetworkResult.Success.from(result, result.body<ConfigV1ApiResponse>())
            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }
}
