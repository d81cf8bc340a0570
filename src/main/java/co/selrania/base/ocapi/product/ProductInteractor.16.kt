package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.product.model.EligibleTopupsVo
import co.selrania.base.ocapi.product.model.NotificationSettingsVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Suspending calls that fetch eligible top-ups and notification settings for a user,
// with their results wrapped as NetworkResult values.
class ProductInteractor(private val client: HttpClient) {

    suspend fun suspendGetGetEligibleTopups(
        xsource: String,
        paymentChannel: String,
        productIdentifier: String
    ): NetworkResult<EligibleTopupsVo> = try {
        // The request runs on ioDispatcher(), but the body is read after withContext returns, on
        // the caller's dispatcher. The client call may return a response, a call or an exception,
        // so each shape is mapped below.
        when (val response = withContext(ioDispatcher()) {
            // The arguments are passed in a different order from this method's parameters.
            client.getGetEligibleTopups(productIdentifier, paymentChannel, xsource)
        }) {
            is HttpResponse -> if (response.status.isSuccess()) {
                NetworkResult.Success.from(
                    response.call,
                    response.call.body<EligibleTopupsVo>()
                )
            } else {
                // A non-2xx status becomes an error with an empty message. The status stays
                // available through the wrapped response.
                NetworkResult.Error.from(ResponseException(response, ""))
            }

            is HttpClientCall -> if (response.response.status.isSuccess()) {
                NetworkResult.Success.from(
                    response,
                    response.body<EligibleTopupsVo>()
                )
            } else {
                NetworkResult.Error.from(ResponseException(response.response, ""))
            }

            is ClientRequestException -> NetworkResult.Error.from(response)
            else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
        }
    } catch (ex: Throwable) {
        // This method never throws. Any Throwable, including a failed cast in the else branch, is
        // wrapped so Error.from always receives an Exception.
        NetworkResult.Error.from((ex as? Exception ?: RuntimeException(ex)))
    }

    suspend fun suspendGetNotificationSettingsForUser(
        xidentity: String? = null,
        xsource: String? = null,
        productIdentifier: String
    ): NetworkResult<NotificationSettingsVo> = try {
        // This has the same mapping as the top-up call. Null headers are passed through unchanged.
        when (val response = withContext(ioDispatcher()) {
            client.getNotificationSettingsForUser(productIdentifier, xidentity, xsource)
        }) {
            is HttpResponse -> if (response.status.isSuccess()) {
                NetworkResult.Success.from(
                    response.call,
                    response.call.body<NotificationSettingsVo>()
                )
            } else {
                NetworkResult.Error.from(ResponseException(response, ""))
            }

            is HttpClientCall -> if (response.response.status.isSuccess()) {
                NetworkResult.Success.from(
                    response,
                    response.body<NotificationSettingsVo>()
                )
            } else {
                NetworkResult.Error.from(ResponseException(response.response, ""))
            }

            is ClientRequestException -> NetworkResult.Error.from(response)
            else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
        }
    } catch (ex: Throwable) {
        NetworkResult.Error.from((ex as? Exception ?: RuntimeException(ex)))
    }
}
