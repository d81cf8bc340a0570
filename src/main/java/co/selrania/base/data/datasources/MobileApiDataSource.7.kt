package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.mobile.SettingsVoReq
import co.selrania.base.data.models.mobile.SettingsVoRes
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Remote endpoints for the mobile API.
 *
 * Uses Ktor for networking. Requests run on [ioDispatcher] and their outcome is wrapped in a
 * [NetworkResult].
 */
class MobileApiDataSource(private val client: HttpClient) {

    /** Fetch configuration settings for a product. */
    suspend fun suspendGetGetSettings(productIdentifier: String?, type: String?,xsource: String?): NetworkResult<SettingsVoRes> {
        return try {
            // The request result is typed Any?, so the when below sorts it by its runtime type.
            val response: Any? = withContext(ioDispatcher()) {
                getSettingsRequest(
                    productIdentifier = productIdentifier,
                    type = type,
                    xsource = xsource,
                )
            }
            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        // If the body cannot be deserialized into SettingsVoRes, this throws and
                        // the catch below reports it as an Error.
                        NetworkResult.Success.from(response.call, response.call.body<SettingsVoRes>())
                    } else {
                        // Non-2xx statuses become an Error, with an empty string passed as the
                        // cached response text.
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<SettingsVoRes>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Anything else is expected to be a failure; non-exception throwables get wrapped
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Every throwable ends up as an Error here, including the failed cast when the else
            // branch gets null or a non-Throwable value. Non-Exception throwables are wrapped, so
            // Error.from always receives an Exception.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    /** Persist configuration settings for a product. */
    suspend fun suspendPostSaveSettings(
        productIdentifier: String?,
        settings: SettingsVoReq?,
        type: String? = null,
        xsource:String? = null,
    ): NetworkResult<SettingsVoRes> {
        return try {
            val response: Any? = withContext(ioDispatcher()) {
                postSaveSettingsRequest(
                    productIdentifier = productIdentifier,
                    type = type,
                    xsource = xsource,
                    settings = settings,
                )
            }
            // Maps the result the same way suspendGetGetSettings does, so a change to one mapping
            // should be matched in the other.
            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.call.body<SettingsVoRes>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<SettingsVoRes>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Anything else is expected to be a failure; non-exception throwables get wrapped
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

}
