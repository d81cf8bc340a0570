package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.PaymentAliasVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Wraps the alias billing calls so that every outcome, including thrown errors and non-2xx
 * statuses, comes back as a NetworkResult rather than an exception.
 */
class BillingInteractor(
    private val client: HttpClient
) {

    /**
     * Delete an alias
     * @return NetworkResult<HttpResponse>
     */
    suspend fun suspendDeleteAliasByIdentifier(
        xidentity: String,
        xsource: String? = null,
        aliasId: String,
    ): NetworkResult<HttpResponse> = try {
        // Only the network call runs on the IO dispatcher; the body is read afterwards in the
        // caller's context.
        withContext(ioDispatcher()) {
            deleteAliasByIdentifierApiCall(
                aliasId = aliasId,
                xIdentity = xidentity,
                xSource = xsource,
            )
        }
            .let { response ->
                when(response) {
                    is HttpResponse -> {
                        // A non-2xx status becomes an Error with an empty message, and the body is
                        // never read.
                        if (! response.status.isSuccess()) {
                            NetworkResult.Error.from(ResponseException(response, ""))
                        } else {
                            // Reading the body can throw; the outer catch turns that into an
                            // Error.
                            NetworkResult.Success.from(
                                response.call,
                                response.body<HttpResponse>()
                            )
                        }
                    }
                    is HttpClientCall -> {
                        // A raw call carries its status on its response, but the call itself is
                        // passed to Success.
                        if (! response.response.status.isSuccess()) {
                            NetworkResult.Error.from(ResponseException(response.response, ""))
                        } else {
                            NetworkResult.Success.from(
                                response,
                                response.body<HttpResponse>()
                            )
                        }
                    }
                    is ClientRequestException -> NetworkResult.Error.from(response)
                    // Any other result is a failure; wrap non-exception throwables
                    else -> NetworkResult.Error.from(
                        response as? Exception ?: Exception(response as Throwable)
                    )
                }
            }
    } catch (ex: Throwable) {
        // Every throwable is caught; those that are not Exceptions are wrapped in a
        // RuntimeException so Error.from always receives an Exception.
        NetworkResult.Error.from(if (ex is Exception) ex else RuntimeException(ex))
    }

    /**
     * Fetch the list of aliases
     * Fetch the list of aliases for a product
     * @return NetworkResult<List<PaymentAliasVo>>
     */
    suspend fun suspendGetAliases(
        xsource: String? = null,
        productIdentifier: String,
    ): NetworkResult<List<PaymentAliasVo>> = try {
        withContext(ioDispatcher()) {
            getAliasesApiCall(
                productIdentifier = productIdentifier,
                xSource = xsource,
            )
        }
            .let { response ->
                when(response) {
                    is HttpResponse -> {
                        if (! response.status.isSuccess()) {
                            NetworkResult.Error.from(ResponseException(response, ""))
                        } else {
                            // The body is deserialised into a list only after the status check has
                            // passed.
                            NetworkResult.Success.from(
                                response.call,
                                response.body<List<PaymentAliasVo>>()
                            )
                        }
                    }
                    is HttpClientCall -> {
                        if (! response.response.status.isSuccess()) {
                            NetworkResult.Error.from(ResponseException(response.response, ""))
                        } else {
                            NetworkResult.Success.from(
                                response,
                                response.body<List<PaymentAliasVo>>()
                            )
                        }
                    }
                    is ClientRequestException -> NetworkResult.Error.from(response)
                    // Any other result is a failure; wrap non-exception throwables
                    else -> NetworkResult.Error.from(
                        response as? Exception ?: Exception(response as Throwable)
                    )
                }
            }
    } catch (ex: Throwable) {
        NetworkResult.Error.from(if (ex is Exception) ex else RuntimeException(ex))
    }

}
