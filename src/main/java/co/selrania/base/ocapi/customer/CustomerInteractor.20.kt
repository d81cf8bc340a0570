package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.delete
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.http.path
import kotlinx.coroutines.withContext

// Each call runs a request on the IO dispatcher and maps the outcome to a NetworkResult.
class CustomerInteractor(
    private val client: HttpClient
) {
    /**
     * Deletes the user at v1/user/{memberId}. Failures come back as NetworkResult.Error instead of
     * being thrown.
     */
    suspend fun suspendDeleteUserProfile(
        xidentity: String,
        xsource: String,
        identityid: String
    ): NetworkResult<io.ktor.client.statement.HttpResponse> = try {
        withContext(ioDispatcher()) {
            try {
                client.delete {
                    headers {
                        xidentity?.let { append("X-Identity", it) }
                        xsource?.let { append("X-Source", it) }
                    }
                    url {
                        // The placeholder string must match the one passed to encodeOpenApiUrlPath
                        // on the next line.
                        path("v1/user/{memberId}")
                        encodeOpenApiUrlPath("{memberId}", identityid.toString())
                    }
                }
            } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                // Cancellation is rethrown before the ResponseException clause, so it is never
                // mapped to a response in this block.
                throw e
            } catch (e: ResponseException) {
                // A ResponseException still carries the server response, so it is recovered here
                // and judged by its status code below.
                e.response
            }
        }.let { r ->
            when (r) {
                is HttpResponse -> {
                    when {
                        // A non-2xx status becomes an Error with an empty message, whether the
                        // response was returned or recovered.
                        r.status.isSuccess() ->
                            NetworkResult.Success.from<HttpResponse>(r.call, r.body<HttpResponse>())
                        else -> NetworkResult.Error.from(ResponseException(r, ""))
                    }
                }
                is HttpClientCall -> {
                    when {
                        r.response.status.isSuccess() ->
                            NetworkResult.Success.from<HttpResponse>(r, r.body<HttpResponse>())
                        else -> NetworkResult.Error.from(ResponseException(r.response, ""))
                    }
                }
                is ClientRequestException -> NetworkResult.Error.from(r)
                else -> NetworkResult.Error.from(r as? Exception ?: Exception(r as Throwable))
            }
        }
    } catch (e: Throwable) {
        // Error.from takes an Exception, so a non-Exception Throwable is wrapped in
        // RuntimeException.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }
    /**
     * Same flow as suspendDeleteUserProfile, but a POST to the resendinvitation path.
     */
    suspend fun suspendResendInvitation(
        xidentity: String? = null,
        xsource: String? = null,
        identityid: String
    ): NetworkResult<io.ktor.client.statement.HttpResponse> = try {
        withContext(ioDispatcher()) {
            try {
                client.post {
                    headers {
                        // Both headers default to null, so a call that passes only identityid
                        // sends neither header.
                        xidentity?.let { append("X-Identity", it) }
                        xsource?.let { append("X-Source", it) }
                    }
                    url {
                        path("v1/ocapi/user/{memberId}/resendinvitation")
                        encodeOpenApiUrlPath("{memberId}", identityid.toString())
                    }
                }
            } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                throw e
            } catch (e: ResponseException) {
                e.response
            }
        }.let { r ->
            when (r) {
                is HttpResponse -> {
                    when {
                        r.status.isSuccess() ->
                            NetworkResult.Success.from<HttpResponse>(r.call, r.body<HttpResponse>())
                        else -> NetworkResult.Error.from(ResponseException(r, ""))
                    }
                }
                is HttpClientCall -> {
                    when {
                        r.response.status.isSuccess() ->
                            NetworkResult.Success.from<HttpResponse>(r, r.body<HttpResponse>())
                        else -> NetworkResult.Error.from(ResponseException(r.response, ""))
                    }
                }
                is ClientRequestException -> NetworkResult.Error.from(r)
                else -> NetworkResult.Error.from(r as? Exception ?: Exception(r as Throwable))
            }
        }
    } catch (e: Throwable) {
        // Every Throwable reaching this point ends as an Error result.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }
}
