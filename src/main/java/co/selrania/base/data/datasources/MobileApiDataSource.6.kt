package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.delete
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

import kotlinx.coroutines.withContext

/**
 * Wraps each endpoint call so that failures come back as NetworkResult.Error instead of being
 * thrown to the caller.
 */
class MobileApiDataSource(
    private val client: HttpClient
) {

    suspend fun suspendDeleteDeleteVoiceMailMessage(
        messageid: String,
        productIdentifier: String,
        type: String,
        xsource: String
    ): NetworkResult<HttpResponse> {
        return try {
            with(
                withContext<Any?>(ioDispatcher()) {
                    client.delete("voicemail/messages/$messageid") {
                        parameter("productIdentifier", productIdentifier)
                        parameter("type", type)
                        header("X-Source", xsource)
                    }
                }
            ) {
                // Only an HttpResponse or HttpClientCall with a 2xx status becomes Success; every
                // other outcome is mapped to Error.
                when (this) {
                    is HttpResponse ->
                        if (this.status.isSuccess()) {
                            NetworkResult.Success.from(this.call, this.body<HttpResponse>())
                        } else {
                            // A non-2xx status is wrapped in a ResponseException with an empty
                            // message, so callers see the status through the response.
                            NetworkResult.Error.from(ResponseException(this, ""))
                        }
                    is HttpClientCall ->
                        if (this.response.status.isSuccess()) {
                            NetworkResult.Success.from(this, this.body<HttpResponse>())
                        } else {
                            NetworkResult.Error.from(ResponseException(this.response, ""))
                        }
                    is ClientRequestException -> {
                        NetworkResult.Error.from(this)
                    }
                    else ->
                        NetworkResult.Error.from(this as? Exception ?: Exception(this as Throwable))
                }
            }
        } catch (cause: Throwable) {
            // Error takes an Exception, so a Throwable that is not one, such as an Error, is
            // wrapped in a RuntimeException.
            NetworkResult.Error.from(cause as? Exception ?: RuntimeException(cause))
        }
    }

    suspend fun suspendPostSendPin(
        productIdentifier: String,
        type: String? = null,
        xsource: String? = null
    ): NetworkResult<HttpResponse> {
        return try {
            with(
                withContext<Any?>(ioDispatcher()) {
                    client.post("pin/send") {
                        parameter("productIdentifier", productIdentifier)
                        // Ktor skips a null parameter or header value, so a null type or xsource
                        // is left out of the request.
                        parameter("type", type)
                        header("X-Source", xsource)
                    }
                }
            ) {
                when (this) {
                    is HttpResponse ->
                        if (this.status.isSuccess()) {
                            NetworkResult.Success.from(this.call, this.body<HttpResponse>())
                        } else {
                            NetworkResult.Error.from(ResponseException(this, ""))
                        }
                    is HttpClientCall ->
                        if (this.response.status.isSuccess()) {
                            NetworkResult.Success.from(this, this.body<HttpResponse>())
                        } else {
                            NetworkResult.Error.from(ResponseException(this.response, ""))
                        }
                    is ClientRequestException -> {
                        NetworkResult.Error.from(this)
                    }
                    else ->
                        NetworkResult.Error.from(this as? Exception ?: Exception(this as Throwable))
                }
            }
        } catch (cause: Throwable) {
            NetworkResult.Error.from(cause as? Exception ?: RuntimeException(cause))
        }
    }

}
