package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.mobile.EmailAddressVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Both methods report failures as NetworkResult.Error rather than throwing.
 */
class MobileApiDataSource(
    private val client: HttpClient,
) {
    suspend fun suspendPutSaveVoiceMailMessage(
        messageid: String?,
        productIdentifier: String?,
        type: String?,
        xsource: String?,
    ): NetworkResult<HttpResponse?> {
        try {
            // The helper may return an HttpResponse, an HttpClientCall or an exception. Null or
            // any other value fails the Throwable cast in the last branch and lands in the catch
            // below.
            val result: Any? = withContext(ioDispatcher()) {
                // The helper takes productIdentifier before messageid, the reverse of this
                // method's parameter order.
                putSaveVoiceMailMessageApiCall(
                    client,
                    productIdentifier,
                    messageid,
                    type,
                    xsource
                )
            }
            // Map the raw outcome of the request onto a NetworkResult.
            return when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<HttpResponse>())
                } else {
                    // A non-2xx status becomes a ResponseException with empty cached text, so the
                    // body is never read here.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Any Throwable, including one raised while mapping, becomes an Error. Throwables that
            // are not Exceptions are wrapped so Error.from always gets an Exception.
            return NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }


    suspend fun suspendPostMailVoiceMailMessage(
        emailMap: EmailAddressVo?,
        messageid: String?,
        productIdentifier: String?,
        type: String? = null,
        xsource: String? = null,
    ): NetworkResult<HttpResponse?> {
        try {
            val result: Any? = withContext(ioDispatcher()) {
                // As in the put call, productIdentifier comes before messageid, and emailMap is
                // passed last.
                postMailVoiceMailMessageApiCall(
                    client,
                    productIdentifier,
                    messageid,
                    type,
                    xsource,
                    emailMap
                )
            }
            // Map the raw outcome of the request onto a NetworkResult.
            return when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            return NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

}
