package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.ProfileDetailsVo
import co.selrania.base.ocapi.customer.model.RoleVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Every outcome, thrown failures included, comes back as a NetworkResult instead of being thrown.
 */
class CustomerInteractor(private val client: HttpClient) {

    // The call yields a response, a call or a failure; each is mapped to a NetworkResult.
    suspend fun suspendGetProfileDetails(
        xsource: String?,
        msisdn: String?
    ): NetworkResult<ProfileDetailsVo> = try {
        // Only the request runs on the IO dispatcher; the body below is decoded on the caller's
        // context.
        when (val result = withContext(ioDispatcher()) { client.apiCallProfileDetails(msisdn, xsource) }) {
            is HttpResponse -> if (result.status.isSuccess()) {
                NetworkResult.Success.from(result.call, result.call.body<ProfileDetailsVo>())
            } else {
                // A non-2xx status becomes an error result with an empty message, and the status
                // stays on the wrapped response.
                NetworkResult.Error.from(ResponseException(result, ""))
            }

            is HttpClientCall -> if (result.response.status.isSuccess()) {
                NetworkResult.Success.from(result, result.body<ProfileDetailsVo>())
            } else {
                NetworkResult.Error.from(ResponseException(result.response, ""))
            }

            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (t: Throwable) {
        // A result that is neither an Exception nor a Throwable fails the last branch's cast and
        // ends up here. Other throwables are wrapped so the error always holds an Exception.
        NetworkResult.Error.from(if (t is Exception) t else RuntimeException(t))
    }

    /**
     * Every argument defaults to null, and the result mapping matches the profile call.
     */
    suspend fun suspendRetrieveRoles(
        xmsisdn: String? = null,
        xsource: String? = null,
        identityId: String? = null,
        msisdn: String? = null,
    ): NetworkResult<List<RoleVo>> = try {
        when (val result = withContext(ioDispatcher()) {
            client.apiCallRoles(identityId, msisdn, xmsisdn, xsource)
        }) {
            is HttpResponse -> if (result.status.isSuccess()) {
                NetworkResult.Success.from(result.call, result.call.body<List<RoleVo>>())
            } else {
                NetworkResult.Error.from(ResponseException(result, ""))
            }

            is HttpClientCall -> if (result.response.status.isSuccess()) {
                NetworkResult.Success.from(result, result.body<List<RoleVo>>())
            } else {
                NetworkResult.Error.from(ResponseException(result.response, ""))
            }

            is ClientRequestException -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
        }
    } catch (t: Throwable) {
        NetworkResult.Error.from(if (t is Exception) t else RuntimeException(t))
    }
}
