package co.selrania.base.data.datasources

import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.api.NetworkResult
import co.selrania.base.data.models.product.BarringVo
import co.selrania.base.data.models.product.DepreciationTableVo

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

import kotlinx.coroutines.withContext

// Suspend calls that run their request on the IO dispatcher and turn the outcome
// into a NetworkResult.
class ProductApiDataSource(private val client: HttpClient) {

    suspend fun suspendUpdateBarringSettings(
        xsource: String,
        barringVo: BarringVo,
        productIdentifier: String,
        producttype: String
    ): NetworkResult<BarringVo> = try {
        // The call may hand back a response, a call or an exception, so the result is mapped by
        // its type and a non-2xx status becomes an Error even when nothing was thrown.
        when(val result = withContext(ioDispatcher()) { updateBarringSettingsCall(
            client,
            productIdentifier,
            producttype,
            xsource,
            barringVo
        ) }) {
            is HttpResponse -> if(result.status.isSuccess()) NetworkResult.Success.from(result.call, result.body()) else {
                // A failed status is wrapped in a ResponseException with an empty message so the
                // Error still carries the response.
                NetworkResult.Error.from(exception = ResponseException(result, ""))
            }
            is HttpClientCall -> if(result.response.status.isSuccess()) NetworkResult.Success.from(result, result.body()) else {
                NetworkResult.Error.from(exception = ResponseException(result.response, ""))
            }
            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        // A non-Exception Throwable is wrapped so Error.from always gets an Exception; a result
        // that is not a Throwable fails the cast above and arrives here.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    suspend fun suspendGetDepreciationTable(
        productIdentifier: String,
        xsource: String? = null
    ): NetworkResult<DepreciationTableVo> = try {
        // Same result mapping as the barring update.
        when(val result = withContext(ioDispatcher()) { depreciationTableCall(client, productIdentifier, xsource) }) {
            is HttpResponse -> if(result.status.isSuccess()) NetworkResult.Success.from(result.call, result.body()) else {
                NetworkResult.Error.from(exception = ResponseException(result, ""))
            }
            is HttpClientCall -> if(result.response.status.isSuccess()) NetworkResult.Success.from(result, result.body()) else {
                NetworkResult.Error.from(exception = ResponseException(result.response, ""))
            }
            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }
}
