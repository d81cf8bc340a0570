package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.mobile.MobileUsageHistoriesVo
import co.selrania.base.data.models.mobile.SIMVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Runs the mobile API calls on the IO dispatcher and turns each outcome into a NetworkResult.
class MobileApiDataSource(private val client: HttpClient) {

    /**
     * Never throws: every failure is returned as NetworkResult.Error.
     */
    suspend fun suspendBlockOrUnblockSIM(
        xmsisdn: String?,
        xsource: String?,
        msisdn: String?,
        simVo: SIMVo?
    ): NetworkResult<HttpResponse> {
        return try {
            // Only the request runs on ioDispatcher(); the mapping below runs back on the caller's
            // context.
            val result = withContext(ioDispatcher()) {
                client.blockOrUnblockSim(
                    xmsisdn = xmsisdn,
                    xsource = xsource,
                    msisdn = msisdn,
                    simVo = simVo
                )
            }
            // The result is matched by runtime type. Only a 2xx HttpResponse or HttpClientCall
            // becomes Success; anything else becomes Error.
            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result.call,
                            result.call.body<HttpResponse>()
                        )
                    } else {
                        // A non-2xx status becomes a ResponseException with empty cached text, and
                        // the error body is not read here.
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result,
                            result.body<HttpResponse>()
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Any Throwable ends as an Error, including the ClassCastException from the else
            // branch when result is not a Throwable. Non-Exception throwables are wrapped so
            // Error.from always gets an Exception.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Same outcome mapping as suspendBlockOrUnblockSIM. A failure to decode MobileUsageHistoriesVo
     * is caught and returned as Error.
     */
    suspend fun suspendGetMobileUsageHistory(
        xidentity: String? = null,
        xsource: String? = null,
        msisdn: String?
    ): NetworkResult<MobileUsageHistoriesVo> {
        return try {
            val result = withContext(ioDispatcher()) {
                client.mobileUsageHistory(
                    xidentity = xidentity,
                    xsource = xsource,
                    msisdn = msisdn
                )
            }
            when (result) {
                is HttpResponse -> {
                    if (result.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result.call,
                            result.call.body<MobileUsageHistoriesVo>()
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(result, ""))
                    }
                }
                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) {
                        NetworkResult.Success.from(
                            result,
                            result.body<MobileUsageHistoriesVo>()
                        )
                    } else {
                        NetworkResult.Error.from(ResponseException(result.response, ""))
                    }
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }
}
