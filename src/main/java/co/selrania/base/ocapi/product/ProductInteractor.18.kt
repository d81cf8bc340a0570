package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.product.model.UsageReminderVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class ProductInteractor(private val client: HttpClient) {
    /**
     * Fetches the notification settings for one product. Failures come back as NetworkResult.Error
     * and are not thrown to the caller.
     */
    suspend fun suspendGetGetNotificationSettingsForUser(
        xidentity: String? = null,
        xsource: String? = null,
        productIdentifier: String
    ): NetworkResult<UsageReminderVo> {
        return try {
            // The request runs on the IO dispatcher. The result is mapped back on the caller's
            // context.
            val result = withContext(ioDispatcher()) {
                getNotificationSettingsApiCall(
                    this@ProductInteractor.client,
                    this@ProductInteractor,
                    productIdentifier,
                    xidentity,
                    xsource
                )
            }

            // The call may hand back a response, a call or an exception
            when {
                // The body is decoded only on a 2xx status.
                result is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(
                        result.call,
                        result.call.body<UsageReminderVo>()
                    )
                } else {
                    // A non-2xx status becomes an error that wraps the response, with an empty
                    // message. The body is not read.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                result is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<UsageReminderVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                result is ClientRequestException -> NetworkResult.Error.from(result)
                // This follows the ClientRequestException branch because that type is also an
                // Exception.
                result is Exception -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(Exception(result as Throwable))
            }
        } catch (ex: Throwable) {
            // Error.from takes an Exception, so a non-Exception Throwable is wrapped in a
            // RuntimeException.
            NetworkResult.Error.from(ex as? Exception ?: RuntimeException(ex))
        }
    }
    /**
     * Sends the given settings for one product and returns the server's copy. A null
     * usageReminderVo is passed through to the call unchanged.
     */
    suspend fun suspendPutUpdateNotificationSettingsForUser(
        xidentity: String? = null,
        xsource: String? = null,
        productIdentifier: String,
        usageReminderVo: UsageReminderVo?
    ): NetworkResult<UsageReminderVo> {
        return try {
            val result = withContext(ioDispatcher()) {
                putNotificationSettingsApiCall(
                    this@ProductInteractor.client,
                    this@ProductInteractor,
                    productIdentifier,
                    xidentity,
                    xsource,
                    usageReminderVo
                )
            }

            // The call may hand back a response, a call or an exception
            when {
                result is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(
                        result.call,
                        result.call.body<UsageReminderVo>()
                    )
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                result is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<UsageReminderVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                result is ClientRequestException -> NetworkResult.Error.from(result)
                result is Exception -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(Exception(result as Throwable))
            }
        } catch (ex: Throwable) {
            NetworkResult.Error.from(ex as? Exception ?: RuntimeException(ex))
        }
    }
}
