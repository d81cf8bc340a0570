package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.AccountVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Wraps billing HTTP calls so each returns a NetworkResult instead of throwing.
 */
class BillingInteractor(
    private val client: HttpClient,
) {
    suspend fun suspendDeleteAlias(
        xsource: String?,
        aliasId: String,
        productIdentifier: String,
    ): NetworkResult<HttpResponse> {
        return try {
            val response = withContext(ioDispatcher()) {
                client.suspendDeleteAliasApiCall(
                    xsource = xsource,
                    aliasId = aliasId,
                    productIdentifier = productIdentifier
                )
            }
            // The call may hand back a response, a client call or an exception as its value. Each
            // case is turned into a NetworkResult here.
            when (response) {
                is HttpResponse -> {
                    // isSuccess means a 2xx status. Any other status becomes an Error even though
                    // no exception was thrown.
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.call.body())
                    } else {
                        NetworkResult.Error.from(ResponseException(response = response, cachedResponseText = ""))
                    }
                }

                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body())
                    } else {
                        NetworkResult.Error.from(ResponseException(response = response.response, cachedResponseText = ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            // Errors that are not Exceptions are wrapped in a RuntimeException because
            // NetworkResult.Error.from takes an Exception. A failed cast in the else branch above
            // also ends up here.
            NetworkResult.Error.from(e as? Exception ?: java.lang.RuntimeException(e))
        }
    }

    /**
     * Every parameter defaults to null, so a caller can pass only what it has.
     */
    suspend fun suspendGetAccounts(
        xidentity: String? = null,
        xsource: String? = null,
        identifier: String? = null,
    ): NetworkResult<List<AccountVo>> {
        return try {
            val response = withContext(ioDispatcher()) {
                client.suspendGetAccountsApiCall(
                    xidentity = xidentity,
                    xsource = xsource,
                    identifier = identifier
                )
            }
            // Same mapping as suspendDeleteAlias. A successful body is read as a list of
            // AccountVo.
            when (response) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.call.body())
                    } else {
                        NetworkResult.Error.from(ResponseException(response = response, cachedResponseText = ""))
                    }
                }

                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body())
                    } else {
                        NetworkResult.Error.from(ResponseException(response = response.response, cachedResponseText = ""))
                    }
                }

                is ClientRequestException -> NetworkResult.Error.from(response)
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: java.lang.RuntimeException(e))
        }
    }

}
