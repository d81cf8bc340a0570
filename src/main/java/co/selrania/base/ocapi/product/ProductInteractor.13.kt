package co.selrania.base.ocapi.product

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.product.model.ProfileDetailVo
import co.selrania.base.ocapi.product.model.TopupHistoryVo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
class ProductInteractor(
    private val client: HttpClient,
) {

    /**
     * A null productIdentifier is interpolated into the path as the text "null".
     */
    suspend fun suspendGetProfileDetails(
        xsource: String?,
        productIdentifier: String?,
    ): NetworkResult<ProfileDetailVo> =
        with(client) {
            runCatching {
                // The result is typed Any so the when below can tell a response, a call or a
                // thrown exception apart and map each one.
                withContext<Any>(ioDispatcher()) {
                    get("products/$productIdentifier/profile-details") {
                        // Ktor's header() adds nothing for a null value, so a null xsource sends
                        // no x-source header.
                        header("x-source", xsource)
                    }
                }.let { call ->
                    // The call yields a response, a call or a failure; each maps to a NetworkResult.
                    when (call) {
                        is HttpResponse ->
                            if (call.status.isSuccess()) {
                                // The body is read here, after withContext returns, so decoding
                                // runs on the caller's context. A decoding failure throws and is
                                // caught by getOrElse.
                                NetworkResult.Success.from(
                                    call.call,
                                    call.body<ProfileDetailVo>(),
                                )
                            } else {
                                // Only the status is checked, and the body is not read. The
                                // exception carries an empty message.
                                NetworkResult.Error.from(
                                    ResponseException(call, ""),
                                )
                            }

                        is HttpClientCall ->
                            if (call.response.status.isSuccess()) {
                                NetworkResult.Success.from(
                                    call,
                                    call.body<ProfileDetailVo>(),
                                )
                            } else {
                                NetworkResult.Error.from(
                                    ResponseException(call.response, ""),
                                )
                            }

                        is ClientRequestException -> NetworkResult.Error.from(call)
                        else -> NetworkResult.Error.from(call as? Exception ?: Exception(call as Throwable))
                    }
                }
            }.getOrElse {
                // A Throwable that is not an Exception is wrapped, so Error.from always receives
                // an Exception.
                NetworkResult.Error.from(it as? Exception ?: RuntimeException(it))
            }
        }

    /**
     * Mirrors suspendGetProfileDetails, but decodes the body as a list.
     */
    suspend fun suspendGetTopupHistories(
        xmsisdn: String? = null,
        productIdentifier: String?,
    ): NetworkResult<List<TopupHistoryVo>> =
        with(client) {
            runCatching {
                withContext<Any>(ioDispatcher()) {
                    get("products/$productIdentifier/topup-histories") {
                        // A null xmsisdn, the default, sends no x-msisdn header.
                        header("x-msisdn", xmsisdn)
                    }
                }.let { call ->
                    when (call) {
                        is HttpResponse ->
                            if (call.status.isSuccess()) {
                                NetworkResult.Success.from(
                                    call.call,
                                    call.body<List<TopupHistoryVo>>(),
                                )
                            } else {
                                NetworkResult.Error.from(
                                    ResponseException(call, ""),
                                )
                            }

                        is HttpClientCall ->
                            if (call.response.status.isSuccess()) {
                                NetworkResult.Success.from(
                                    call,
                                    call.body<List<TopupHistoryVo>>(),
                                )
                            } else {
                                NetworkResult.Error.from(
                                    ResponseException(call.response, ""),
                                )
                            }

                        is ClientRequestException -> NetworkResult.Error.from(call)
                        else -> NetworkResult.Error.from(call as? Exception ?: Exception(call as Throwable))
                    }
                }
            }.getOrElse {
                NetworkResult.Error.from(it as? Exception ?: RuntimeException(it))
            }
        }
}
