package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.product.model.LastBillCycleUsageVo
import co.selrania.base.ocapi.product.model.NotificationSettingsVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class ProductInteractor(
    private val client: HttpClient,
) {
    /**
     * Sends the settings as JSON for one product and returns the settings from the response body.
     */
    suspend fun suspendUpdateNotificationSettingsForUser(
        xidentity: String?,
        xsource: String,
        notificationSettings: NotificationSettingsVo,
        productIdentifier: String
    ) : NetworkResult<NotificationSettingsVo> = try {
        // The request yields either a response, a call or the exception it failed with.
        val response: Any? = withContext(ioDispatcher()) {
            try {
                client.put("products/$productIdentifier/notificationsettings") {
                    // Ktor skips a header whose value is null, so a null identity leaves this
                    // header out.
                    header("x-identity", xidentity)
                    header("x-source", xsource)
                    contentType(ContentType.Application.Json)
                    setBody(notificationSettings)
                }
            } catch (e: Exception) {
                // The exception is returned as a value rather than rethrown, so the `when` below
                // turns it into an error result.
                e
            }
        }
        when (response) {
            is HttpResponse -> if (response.status.isSuccess()) {
                // Deserializing the body runs outside the inner try, so a body that cannot be read
                // is caught by the outer catch.
                NetworkResult.Success.from(response.call, response.call.body<NotificationSettingsVo>())
            } else {
                // A non-success status becomes an error result, with an empty message, instead of
                // a thrown exception.
                NetworkResult.Error.from(ResponseException(response, ""))
            }
            is HttpClientCall -> if (response.response.status.isSuccess()) {
                NetworkResult.Success.from(response, response.body<NotificationSettingsVo>())
            } else {
                NetworkResult.Error.from(ResponseException(response.response, ""))
            }
            is ClientRequestException -> NetworkResult.Error.from(response)
            else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
        }
    } catch (e: Throwable) {
        // `Error.from` takes an `Exception`, so any other `Throwable` is wrapped in a
        // `RuntimeException` first.
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }

    /**
     * Fetches the usage of the product's last bill cycle, with an optional source header.
     */
    suspend fun suspendGetLastBillCycleUsages(
        xsource: String? = null,
        productidentifier: String
    ) : NetworkResult<LastBillCycleUsageVo> = try {
        // The request yields either a response, a call or the exception it failed with.
        val response: Any? = withContext(ioDispatcher()) {
            try {
                client.get("products/$productidentifier/lastbillcycleusages") {
                    header("x-source", xsource)
                }
            } catch (e: Exception) {
                e
            }
        }
        when (response) {
            is HttpResponse -> if (response.status.isSuccess()) {
                NetworkResult.Success.from(response.call, response.call.body<LastBillCycleUsageVo>())
            } else {
                NetworkResult.Error.from(ResponseException(response, ""))
            }
            is HttpClientCall -> if (response.response.status.isSuccess()) {
                NetworkResult.Success.from(response, response.body<LastBillCycleUsageVo>())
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
