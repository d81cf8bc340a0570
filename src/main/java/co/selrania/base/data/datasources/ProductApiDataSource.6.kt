package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.product.EligibleTopupsVo
import co.selrania.base.data.models.product.UsageReminderVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.resources.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class ProductApiDataSource(
    private val client: HttpClient
) {
    /**
     * Never throws. Every outcome, including a failed body read or a non-2xx status, comes back as
     * a NetworkResult. All three arguments are nullable and passed unchanged to the resource.
     */
    suspend fun suspendGetGetEligibleTopups(
        xsource: String?,
        paymentChannel: String?,
        productIdentifier: String?,
    ): NetworkResult<EligibleTopupsVo> =
        try {
            // Typed as Any so the when below can test each runtime shape. The request runs on the
            // IO dispatcher, off the caller's context.
            val response: Any = withContext(ioDispatcher()) {
                client.get(
                    EligibleTopupsApiCall(
                        productIdentifier = productIdentifier,
                        paymentChannel = paymentChannel,
                        xsource = xsource
                    )
                )
            }
            // The call may yield a response, a call or a failure; each is mapped to a network result.
            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        // If the body does not deserialize to EligibleTopupsVo, the throw is
                        // caught below and becomes an Error.
                        NetworkResult.Success.from(response.call, response.call.body<EligibleTopupsVo>())
                    } else {
                        // A non-2xx status becomes an Error with an empty message; the status
                        // remains available through the wrapped response.
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<EligibleTopupsVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Error.from takes an Exception, so a Throwable that is not an Exception is wrapped in
            // a RuntimeException.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }

    /**
     * Only productIdentifier is required; the identity and source values default to null.
     */
    suspend fun suspendGetGetNotificationSettingsForUser(
        xidentity: String? = null,
        xsource: String? = null,
        productIdentifier: String,
    ): NetworkResult<UsageReminderVo> =
        try {
            val response: Any = withContext(ioDispatcher()) {
                client.get(
                    GetNotificationSettingsApiCall(
                        xIdentity = xidentity,
                        xsource = xsource,
                        productIdentifier = productIdentifier
                    )
                )
            }
            // The call may yield a response, a call or a failure; each is mapped to a network result.
            when (response) {
                is HttpResponse ->
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.call.body<UsageReminderVo>())
                    } else {
                        // Same mapping as above: a non-2xx status is an Error with an empty
                        // message.
                        NetworkResult.Error.from(ResponseException(response, ""))
                    }
                is HttpClientCall ->
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<UsageReminderVo>())
                    } else {
                        NetworkResult.Error.from(ResponseException(response.response, ""))
                    }
                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
}
