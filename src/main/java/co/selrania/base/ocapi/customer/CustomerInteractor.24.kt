package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.PrivacyVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Each public method runs its call on ioDispatcher and returns a NetworkResult. Failures are
 * caught as Throwable, so these methods never throw.
 */
public class CustomerInteractor(
    private val client: HttpClient,
) {
    public suspend fun suspendUpdatePrivacySetting(
        xidentity: String? = null,
        xsource: String? = null,
        privacyVo: PrivacyVo,
    ): NetworkResult<HttpResponse> =
        try {
            // Only the API call runs on ioDispatcher. The status checks and mapping run back in
            // the caller's context.
            val result = withContext(ioDispatcher()) {
                updatePrivacySettingApiCall(client, this@CustomerInteractor, xidentity, xsource, privacyVo)
            }
            // The call yields a response, a client call or an error; each is mapped to a NetworkResult.
            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        // Asking for the body as HttpResponse makes the success value the response
                        // itself, not a decoded payload.
                        NetworkResult.Success.from(result.call, result.call.body<HttpResponse>())
                    } else {
                        // A non-success status becomes a ResponseException built from the response
                        // with empty text, so callers can still read the status from it.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (exception: Throwable) {
            // NetworkResult.Error.from is given an Exception, so an Error or other non-Exception
            // Throwable is first wrapped in a RuntimeException.
            NetworkResult.Error.from(if (exception is Exception) exception else RuntimeException(exception))
        }

    public suspend fun suspendResetProfilePassword(alias: String): NetworkResult<HttpResponse> =
        try {
            val result = withContext(ioDispatcher()) {
                resetProfilePasswordApiCall(client, this@CustomerInteractor, alias)
            }
            // The call yields a response, a client call or an error; each is mapped to a NetworkResult.
            when (result) {
                is HttpResponse ->
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(result.call, result.call.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                is HttpClientCall ->
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(result, result.body<HttpResponse>())
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from((result as? Exception) ?: Exception(result as Throwable))
            }
        } catch (exception: Throwable) {
            // Same wrapping as in the privacy call: a non-Exception Throwable becomes a
            // RuntimeException.
            NetworkResult.Error.from(if (exception is Exception) exception else RuntimeException(exception))
        }
}
