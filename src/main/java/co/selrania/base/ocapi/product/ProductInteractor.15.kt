package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.product.model.NotificationSettingsVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

@Suppress("MemberVisibilityCanBePrivate")
class ProductInteractor(
    private val client: HttpClient,
) {

    /**
     * This method returns the contact notification settings for a MSISDN.
     *
     * @param xmsisdn A MSISDN
     * @param xsource Can be used for finding the source where the request was initiated.
     * @return [NetworkResult] MSISDN Notification setting vo
     */
    suspend fun suspendGetNotificationSettings(
        xmsisdn: String? = null,
        xsource: String? = null,
    ): NetworkResult<NotificationSettingsVo> =

        try {
            @Suppress("RedundantNullableReturnType")
            when (
                val r = withContext(ioDispatcher()) {
                    // The call's result is matched on its runtime type. A response, a call or a
                    // returned exception is each turned into a NetworkResult, so callers never see
                    // a raw value.
                    client.notificationSettingsCall(
                        client = client,
                        authInteractor = null,
                        productInteractor = this@ProductInteractor,
                        xmsisdn = xmsisdn,
                        xsource = xsource,
                    )
                }
            ) {
                is HttpResponse -> if (r.status.isSuccess()) {
                    // The body is decoded only for a 2xx status. Any other status becomes a
                    // ResponseException with an empty message. If decoding fails, it throws and
                    // the catch below returns an Error.
                    NetworkResult.Success.from(
                        httpResponse = r.call,
                        obj = r.call.body<NotificationSettingsVo>(),
                    )
                } else NetworkResult.Error.from(ResponseException(r, ""))

                is HttpClientCall -> if (r.response.status.isSuccess()) {
                    // This is the same mapping, but here the value is already the call, so it is
                    // passed as is.
                    NetworkResult.Success.from(
                        httpResponse = r,
                        obj = r.body<NotificationSettingsVo>(),
                    )
                } else NetworkResult.Error.from(ResponseException(r.response, ""))

                is ClientRequestException -> NetworkResult.Error.from(r)
                is Exception -> NetworkResult.Error.from(r)
                else -> NetworkResult.Error.from(Exception(r as Throwable))
            }
        } catch (e: Throwable) {
            // This catches anything thrown by the call or by body decoding. A Throwable that is
            // not an Exception is wrapped in RuntimeException, so every error path gives
            // Error.from an Exception.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }

    /**
     * This method updates the contact notification settings for a MSISDN.
     * @param xsource Can be used for finding the source where the request was initiated.
     * @param notificationSettings MSISDN Notification setting Vo
     * @return [NetworkResult] MSISDN Notification setting vo
     */
    suspend fun suspendUpdateNotificationSettings(
        xsource: String? = null,
        notificationSettings: NotificationSettingsVo,
    ): NetworkResult<NotificationSettingsVo> =
        try {
            @Suppress("RedundantNullableReturnType")
            when (
                val r = withContext(ioDispatcher()) {
                    // The dispatch is the same as for the read. Only xsource and the settings body
                    // are passed; no MSISDN is sent.
                    client.notificationUpdateCall(
                        client = client,
                        authInteractor = null,
                        productInteractor = this@ProductInteractor,
                        xsource = xsource,
                        notificationSettings = notificationSettings,
                    )
                }
            ) {
                is HttpResponse -> if (r.status.isSuccess()) {
                    NetworkResult.Success.from(
                        httpResponse = r.call,
                        obj = r.call.body<NotificationSettingsVo>(),
                    )
                } else NetworkResult.Error.from(ResponseException(r, ""))

                is HttpClientCall -> if (r.response.status.isSuccess()) {
                    NetworkResult.Success.from(
                        httpResponse = r,
                        obj = r.body<NotificationSettingsVo>(),
                    )
                } else NetworkResult.Error.from(ResponseException(r.response, ""))

                is ClientRequestException -> NetworkResult.Error.from(r)
                is Exception -> NetworkResult.Error.from(r)
                else -> NetworkResult.Error.from(Exception(r as Throwable))
            }
        } catch (e: Throwable) {
            // Non-Exception throwables are wrapped here the same way as in the read.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
}
