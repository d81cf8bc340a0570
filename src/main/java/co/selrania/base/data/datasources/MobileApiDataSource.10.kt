package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.mobile.MobileUsageVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class MobileApiDataSource(val baseUrl: String, val client: HttpClient) {

    public suspend fun suspendGetGetMobileUsage(xidentity: String? = null, xsource: String? = null, lineidentifier: String? = null, msisdn: String, type: String? = null): NetworkResult<MobileUsageVo> {
        try {
            // The result is typed Any? so the when below can branch on its runtime type.
            val response: Any? = withContext(ioDispatcher()) {
                client.get("$baseUrl/v1/mobile/$msisdn/usage") { url {
                    // String templates render a null argument as the text "null", so each optional
                    // value here is always sent and never omitted.
                    parameters.append("type", "$type")
                    header("Accept", "application/json")
                    header("x-identity", "$xidentity")
                    header("x-source", "$xsource")
                    header("Line-Id", "$lineidentifier")
                    header("Line-Identifier", "$msisdn")
                } }
            }

            // The request may yield a response, a call or an exception; each maps to a NetworkResult.
            when (response) {
                is HttpResponse -> if (response.status.isSuccess()) {
                    // The body is decoded as MobileUsageVo only for a 2xx status.
                    return NetworkResult.Success.from(response.call, response.call.body<MobileUsageVo>())
                } else {
                    // Any non-2xx status becomes a ResponseException with an empty message.
                    return NetworkResult.Error.from(ResponseException(response, ""))
                }
                is HttpClientCall -> if (response.response.status.isSuccess()) {
                    return NetworkResult.Success.from(response, response.body<MobileUsageVo>())
                } else {
                    return NetworkResult.Error.from(ResponseException(response.response, ""))
                }
                is ClientRequestException -> return NetworkResult.Error.from(response)
                else -> return NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Other throwables are wrapped so NetworkResult.Error always receives an Exception.
            return NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }
}
