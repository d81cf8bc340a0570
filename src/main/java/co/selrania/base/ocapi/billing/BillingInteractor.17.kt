package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.AccountVo
import co.selrania.base.ocapi.billing.model.BillVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Account and bill lookups: each calls the API on the IO dispatcher and wraps
// the outcome in a NetworkResult.
class BillingInteractor(private val client: HttpClient) {

    suspend fun suspendGetAccount(xidentity: String?, xsource: String?, accountNumber: String): NetworkResult<AccountVo> {
        return try {
            // Only the request runs on the IO dispatcher; the body is decoded afterwards in the
            // caller's context.
            val response = withContext(ioDispatcher()) {
                client.getAccount(accountNumber, xidentity, xsource)
            }

            // The result is matched by runtime type, so a response, a call or a thrown-style value
            // are all mapped to a NetworkResult.
            when (response) {
                is HttpResponse -> {
                    // A non-2xx status becomes an Error holding a ResponseException with an empty
                    // message, and the body is never read.
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.body<AccountVo>())
                    } else NetworkResult.Error.from(ResponseException(response, ""))
                }
                is HttpClientCall -> {
                    // For a call, the status comes from its response, but the call itself is
                    // handed to Success.from.
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<AccountVo>())
                    } else NetworkResult.Error.from(ResponseException(response.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Anything else is treated as a failure; non-Exception throwables get wrapped
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (ex: Throwable){
            // Throwables that are not Exceptions are wrapped in a RuntimeException so they can
            // still be reported as an Error.
            NetworkResult.Error.from(if (ex is Exception) ex else RuntimeException(ex))
        }
    }

    /**
     * Only accountNumber is required; every other filter defaults to null.
     */
    suspend fun suspendGetBills(
        xidentity: String? = null,
        xsource: String? = null,
        accountNumber: String ,
        billNumber: String?  = null,
        ogmCode: String?= null
    ): NetworkResult<List<BillVo>> {
        return try {
            val response = withContext(ioDispatcher()) {
                client.getBills(accountNumber, billNumber, ogmCode, xidentity, xsource)
            }

            when (response) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) {
                        NetworkResult.Success.from(response.call, response.body<List<BillVo>>())
                    } else NetworkResult.Error.from(ResponseException(response, ""))
                }
                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) {
                        NetworkResult.Success.from(response, response.body<List<BillVo>>())
                    } else NetworkResult.Error.from(ResponseException(response.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Anything else is treated as a failure; non-Exception throwables get wrapped
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (ex: Throwable){
            NetworkResult.Error.from(if (ex is Exception) ex else RuntimeException(ex))
        }
    }

}
