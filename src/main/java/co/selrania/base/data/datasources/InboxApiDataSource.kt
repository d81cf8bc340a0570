/*
 * Calls two inbox endpoints through the injected Ktor client and turns every outcome into a
 * NetworkResult instead of throwing. Each method builds an HttpStatement, executes it on the IO
 * dispatcher, and captures any thrown error as a value. It then maps a 2xx response to Success and
 * anything else to Error. The only shared state is the two base URLs and the client, so the
 * methods can be called in any order.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.inbox.InboxMessagesActivityBody
import co.selrania.base.data.models.inbox.InboxMessagesResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.http.withCharset
import java.nio.charset.Charset
import kotlinx.coroutines.withContext

class InboxApiDataSource(
    private val ocapiBaseUrl: String,
    private val ocapiActionBaseUrl: String,
    val client: HttpClient
) {

    /**
     * Sends a GET to the base URL plus a trailing slash, with query parameter p, and decodes a 2xx
     * body into InboxMessagesResponse.
     */
    suspend fun getInboxMessages(): NetworkResult<InboxMessagesResponse> {
        // runCatching covers failures that happen after execute returns, such as body decoding.
        // getOrElse wraps a non-Exception Throwable in RuntimeException so that Error always
        // receives an Exception.
        return runCatching<NetworkResult<InboxMessagesResponse>> {
            // The request itself yields either the response or the throwable it failed with
            val result = withContext(ioDispatcher()) {
                try {
                    HttpStatement(HttpRequestBuilder().apply {
                        method = HttpMethod.Get
                        url("$ocapiBaseUrl/")
                        parameter("p", "inboxmessages_mybaseapp")
                    }, client).execute()
                } catch (e: Throwable) {
                    e
                }
            }
            // The HttpResponse branch is the usual path. A non-2xx status becomes a
            // ResponseException with an empty message. A ClientRequestException thrown during
            // execute is passed on unchanged, and any other Throwable is wrapped unless it is
            // already an Exception.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<InboxMessagesResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<InboxMessagesResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        }.getOrElse { exception ->
            NetworkResult.Error.from(exception as? Exception ?: RuntimeException(exception))
        }
    }

    /**
     * Sends a POST to the action base URL plus a trailing slash, with query parameter t, and
     * serializes action as the request body.
     */
    suspend fun sendInboxMessagesActivity(action: InboxMessagesActivityBody): NetworkResult<Unit> {
        return runCatching<NetworkResult<Unit>> {
            // The request itself yields either the response or the throwable it failed with
            val result = withContext(ioDispatcher()) {
                try {
                    HttpStatement(HttpRequestBuilder().apply {
                        method = HttpMethod.Post
                        url("$ocapiActionBaseUrl/")
                        parameter("t", "inboxmessageactivity")
                        // Labels the body as JSON in UTF-8, and setBody relies on this type when
                        // encoding action.
                        header(HttpHeaders.ContentType, ContentType.Application.Json.withCharset(Charset.forName("utf-8")))
                        setBody(action)
                    }, client).execute()
                } catch (e: Throwable) {
                    e
                }
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // Reading the body as Unit discards any payload, so success depends only on
                    // the 2xx status.
                    NetworkResult.Success.from(result.call, result.call.body<Unit>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<Unit>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        }.getOrElse { exception ->
            NetworkResult.Error.from(exception as? Exception ?: RuntimeException(exception))
        }
    }
}
