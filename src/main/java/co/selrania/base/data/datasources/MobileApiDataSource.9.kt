package co.selrania.base.data.datasources

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.data.models.mobile.OrderTypeVo
import co.selrania.base.data.models.mobile.SimActivationVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

class MobileApiDataSource(private val client: HttpClient) {

    // Runs the request on the IO dispatcher and maps its outcome to a NetworkResult.
    suspend fun suspendActivateSimForAnonymousCustomer(
        distributionchannel: String? = null,
        msisdn: String,
        simActivationVo: SimActivationVo?,
        xsource: String? = null,
    ): NetworkResult<HttpResponse> = try {
        val client = this.client
        when (val rs = withContext(ioDispatcher()) {
            activateSimForAnonymousCustomer(client, msisdn, distributionchannel, xsource, simActivationVo)
        }) {
            is HttpResponse -> {
                if (rs.status.isSuccess()) {
                    NetworkResult.Success.from(rs.call, rs.body<HttpResponse>())
                } else {
                    // A non-2xx status becomes an error holding the response, with an empty
                    // message.
                    NetworkResult.Error.from(ResponseException(rs, ""))
                }
            }

            is HttpClientCall -> {
                if (rs.response.status.isSuccess()) {
                    NetworkResult.Success.from(rs, rs.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(rs.response, ""))
                }
            }

            is ClientRequestException -> {
                // A ClientRequestException returned as a value is passed on unchanged, keeping its
                // response.
                NetworkResult.Error.from(rs)
            }

            else -> {
                // A result that is not an Exception is wrapped as a Throwable. If it is not a
                // Throwable either, the cast throws, and the catch below turns that into an error
                // result.
                NetworkResult.Error.from(rs as? Exception ?: Exception(rs as Throwable))
            }
        }
    } catch (e: Throwable) {
        // Catches every Throwable, including Errors. Non-Exception throwables are wrapped in
        // RuntimeException because NetworkResult.Error takes an Exception.
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }

    // Runs the request on the IO dispatcher and maps its outcome to a NetworkResult.
    suspend fun suspendValidateSim(
        xsource: String? = null,
        distributionchannel: String? = null,
        msisdn: String,
        simActivationVo: SimActivationVo?,
    ): NetworkResult<OrderTypeVo> = try {
        val client = this.client
        when (val rs = withContext(ioDispatcher()) {
            validateSim(client, msisdn, distributionchannel, xsource, simActivationVo)
        }) {
            is HttpResponse -> {
                if (rs.status.isSuccess()) {
                    NetworkResult.Success.from(rs.call, rs.body<OrderTypeVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(rs, ""))
                }
            }

            is HttpClientCall -> {
                if (rs.response.status.isSuccess()) {
                    NetworkResult.Success.from(rs, rs.body<OrderTypeVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(rs.response, ""))
                }
            }

            is ClientRequestException -> {
                NetworkResult.Error.from(rs)
            }

            else -> {
                // Same fallback as in the activation call: a non-Throwable result fails the cast
                // and reaches the catch.
                NetworkResult.Error.from(rs as? Exception ?: Exception(rs as Throwable))
            }
        }
    } catch (e: Throwable) {
        NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
    }
}
