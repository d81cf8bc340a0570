/*
 * Builds the itsme registration link and fetches itsme user details, turning every outcome of the
 * fetch into a NetworkResult instead of throwing. The link is built purely from baseUrl with no
 * network call, while the fetch runs a GET on the IO dispatcher, captures any thrown error as a
 * value, and then maps the response or error to Success or Error.
 */
package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.itsme.ItsMeUserInfo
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
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Data source for the itsme API.
 */
internal class ItsMeApiDataSource(
    val baseUrl: String,
    val client: HttpClient,
) {

    /**
     * The brand parameter is always added; redirect_uri is added only when redirectUri is
     * non-null, so a null caller gets a link with the brand alone.
     */
    fun getItsMeAuthenticationUrl(
        redirectUri: String?,
    ): String {
        return Url(
            URLBuilder(
                urlString = "$baseUrl/itsme/register",
            ).apply {
                parameters.apply {
                    append("brand", "MYBASE")
                    redirectUri?.let { append("redirect_uri", it) }
                }
            }
        ).toString()
    }

    suspend fun suspendGetItsMeUserDetails(
        code: String?,
        state: String?,
    ): NetworkResult<ItsMeUserInfo> = try {
        // The request result is either the response or the thrown error
        val result: Any? = withContext(ioDispatcher()) {
            // Returning the caught Throwable instead of rethrowing lets all classification happen
            // in one when block outside the IO context.
            try {
                HttpStatement(
                    HttpRequestBuilder().apply {
                        method = HttpMethod.Get
                        url("$baseUrl/itsme/userinfo")
                        parameter("code", code)
                        parameter("state", state)
                    },
                    client,
                ).execute()
            } catch (e: Throwable) {
                e
            }
        }
        // A non-success status becomes a ResponseException with an empty message, while any other
        // Throwable is wrapped in an Exception when it is not one already.
        when (result) {
            is HttpResponse -> if (result.status.isSuccess()) {
                // Deserializing the body can throw; such failures reach the outer catch below
                // rather than this when block.
                NetworkResult.Success.from(result.call, result.call.body<ItsMeUserInfo>())
            } else {
                NetworkResult.Error.from(ResponseException(result, ""))
            }
            is HttpClientCall -> if (result.response.status.isSuccess()) {
                NetworkResult.Success.from(result, result.body<ItsMeUserInfo>())
            } else {
                NetworkResult.Error.from(ResponseException(result.response, ""))
            }
            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        // Non-Exception throwables are wrapped in RuntimeException because
        // NetworkResult.Error.from is given an Exception.
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }
}
