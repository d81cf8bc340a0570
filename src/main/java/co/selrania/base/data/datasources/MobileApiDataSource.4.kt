package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.mobile.VoiceMailVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class MobileApiDataSource(
    private val client: HttpClient,
) {

    // Runs the request on the IO dispatcher and maps the outcome to a NetworkResult;
    // any failure along the way becomes a NetworkResult.Error.
    suspend fun suspendGetGetVoiceMailMessages(productIdentifier: String, type: String?, xsource: String?): NetworkResult<List<VoiceMailVo>> {
        return try {
            // Only the request runs on the IO dispatcher. body<...>() is called after withContext
            // returns, so decoding runs on the caller's dispatcher.
            withContext(ioDispatcher()) { 
                apiCallGetVoiceMailMessages(client, this@MobileApiDataSource, productIdentifier, type, xsource) 
            }.let {
                // The call helper may return a response, a call or an exception as a value.
                // Non-2xx statuses become a ResponseException with an empty message.
                when (it) {
                    is HttpResponse -> if (it.status.isSuccess()) NetworkResult.Success.from(it.call, it.body<List<VoiceMailVo>>()) else NetworkResult.Error.from(
                        ResponseException(
                            it,
                            ""
                        )
                    )
                    is HttpClientCall -> if (it.response.status.isSuccess()) NetworkResult.Success.from(it, it.body<List<VoiceMailVo>>()) else NetworkResult.Error.from(
                        ResponseException(
                            it.response,
                            ""
                        )
                    )
                    is ClientRequestException -> NetworkResult.Error.from(it)
                    else -> NetworkResult.Error.from(
                        it as? Exception ?: Exception(
                            it as Throwable
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            // Throwables that are not Exceptions are wrapped in RuntimeException, so Error.from
            // always receives an Exception. A failed "as Throwable" cast in the else branch also
            // ends up here.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Same mapping as the list call, but the body is read as raw bytes. type and xsource default
     * to null.
     */
    suspend fun suspendGetGetVoiceMailMessage(messageid: String, productIdentifier: String, type: String? = null, xsource: String? = null): NetworkResult<ByteArray> {
        return try {
            withContext(ioDispatcher()) { 
                // productIdentifier is passed before messageid, the reverse of this method's
                // parameter order.
                apiCallGetVoiceMailMessage(client, this@MobileApiDataSource, productIdentifier, messageid, type, xsource) 
            }.let {
                when (it) {
                    is HttpResponse -> if (it.status.isSuccess()) NetworkResult.Success.from(it.call, it.body<ByteArray>()) else NetworkResult.Error.from(
                        ResponseException(
                            it,
                            ""
                        )
                    )
                    is HttpClientCall -> if (it.response.status.isSuccess()) NetworkResult.Success.from(it, it.body<ByteArray>()) else NetworkResult.Error.from(
                        ResponseException(
                            it.response,
                            ""
                        )
                    )
                    is ClientRequestException -> NetworkResult.Error.from(it)
                    else -> NetworkResult.Error.from(
                        it as? Exception ?: Exception(
                            it as Throwable
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

}
