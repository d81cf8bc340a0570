package co.selrania.base.ocapi.billing

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.billing.model.AccountVo
import co.selrania.base.ocapi.billing.model.GroupBundleUsagesVo
import co.selrania.base.ocapi.billing.model.ResponseEntity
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

/**
 * Wraps billing-account calls so that callers get a NetworkResult rather than a thrown exception.
 * Only code in this module can construct it.
 */
class BillingInteractor internal constructor(
    private val client: HttpClient,
) {

    // Runs the request on the IO dispatcher and maps the outcome to a NetworkResult.
    public suspend fun suspendUpdateBillingAccount(xsource: String, accountNumber: String, accountVo: AccountVo): NetworkResult<ResponseEntity> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                client.put("billing-accounts/$accountNumber") {
                    header("x-source", xsource)
                    contentType(ContentType.Application.Json)
                    setBody(accountVo)
                }
            }
            // The result is typed Any?, so each shape it can take is matched. A Throwable value is
            // turned into an error, not rethrown.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    // The body is decoded only for a 2xx status. If decoding fails, the catch
                    // below reports the failure as an error.
                    NetworkResult.Success.from(result.call, result.call.body<ResponseEntity>())
                } else {
                    // A non-2xx status becomes an error that keeps the response, with an empty
                    // message. The body is left unread.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<ResponseEntity>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Throwables that are not Exceptions, such as Errors, are wrapped in a
            // RuntimeException, so Error.from always receives an Exception.
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

    // Runs the request on the IO dispatcher and maps the outcome to a NetworkResult.
    public suspend fun suspendGroupBundleUsages(accountNumber: String): NetworkResult<GroupBundleUsagesVo> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                client.get("billing-accounts/$accountNumber/group-bundle-usages")
            }
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.call.body<GroupBundleUsagesVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<GroupBundleUsagesVo>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
        }
    }

}
