/*
 * Builds the itsme registration URL and fetches itsme user info from the backend with a GET that
 * carries the code and state. The fetch runs on the IO dispatcher and catches any throwable there,
 * returning it as a value. The code below then sorts that value by type into a NetworkResult
 * success or error, so callers get a result instead of an exception.
 */
package co.selrania.base.ocapi.itsme

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.mybase.user.Language
import co.selrania.base.ocapi.core.model.Authenticator
import co.selrania.base.data.models.itsme.ItsMeUserInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class ItsMeInteractor(
    val baseUrl: String,
    val client: HttpClient,
    val authenticator: Authenticator,
    val defaultTimeoutMillis: Long = 10_000L,
    val debuggable: Boolean = false,
) {

    fun getItsMeAuthenticationUrl(
        redirectUri: String?,
        language: Language = Language.EN
    ): String = URLBuilder("$baseUrl/itsme/register").apply {
        // The redirect_uri query parameter is added only when one is given; with null the URL is
        // just the bare register path.
        redirectUri?.let { parameters.append("redirect_uri", it) }
    }.build().toString()

    suspend fun suspendGetItsMeUserDetails(
        code: String?,
        state: String?
    ): NetworkResult<ItsMeUserInfo> {
        // The outer catch also turns a failure while decoding the body into an error result.
        return try {
            // Runs the request on the IO dispatcher; a failure is returned as the result instead of thrown
            val request: Any = withContext(ioDispatcher()) {
                try {
                    HttpStatement(
                        HttpRequestBuilder().apply {
                            method = HttpMethod.Get
                            url("$baseUrl/itsme/userinfo")
                            // Ktor's parameter adds nothing when the value is null, so a null code
                            // or state is left off the query.
                            parameter("code", code)
                            parameter("state", state)
                        },
                        client
                    ).execute()
                } catch (e: Throwable) {
                    e
                }
            }
            // A response or call with a success status is decoded as ItsMeUserInfo. Any other
            // status becomes a ResponseException with empty cached text. Other throwables are
            // wrapped in an Exception if they are not one already.
            when (request) {
                is HttpResponse -> {
                    if (request.status.isSuccess()) {
                        NetworkResult.Success.from(request.call, request.call.body<ItsMeUserInfo>()
                        )
                    } else NetworkResult.Error.from(ResponseException(response = request, cachedResponseText = ""))
                }
                is HttpClientCall -> {
                    if (request.response.status.isSuccess()) {
                        NetworkResult.Success.from(request, request.body<ItsMeUserInfo>()
                        )
                    } else NetworkResult.Error.from(ResponseException(response = request.response, cachedResponseText = ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(request)
                else -> NetworkResult.Error.from((request as? Exception) ?: Exception(request as Throwable))
            }
        } catch (e: Throwable) {
            // Any failure while handling the response is reported as an error result
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }
}
