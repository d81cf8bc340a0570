package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.KbcUserInfoVo
import co.selrania.base.ocapi.customer.model.ProfileDetailVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Each request returns a NetworkResult instead of throwing, so callers branch on Success or Error.
 */
class CustomerInteractor(
    private val client: HttpClient
) {

    suspend fun suspendGetProfileDetailsByIdentity(
        xidentity: kotlin.String,xsource: kotlin.String?,id: kotlin.String?,profilepicture: kotlin.Boolean?
    ): NetworkResult<ProfileDetailVo> = try {
        // The request runs on the IO dispatcher; its outcome is either a response, a call or an error.
        val result = withContext(ioDispatcher()) {
            profileDetailsByIdentityApiCall(client, id, profilepicture, xidentity, xsource)
        }
        // An exception can come back as a value instead of being thrown. The last branch casts to
        // Throwable, and any other value fails that cast and lands in the catch block.
        when (result) {
            is HttpResponse -> {
                if (result.status.isSuccess()) {
                    val body = result.body<ProfileDetailVo>()
                    NetworkResult.Success.from(result.call, body)
                } else {
                    // A non-2xx response becomes a ResponseException with an empty message, and
                    // its body is not read.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
            }

            is HttpClientCall -> {
                // Here the status comes from the call's response, and Success is built from the
                // call itself.
                if (result.response.status.isSuccess()) {
                    val body = result.body<ProfileDetailVo>()
                    NetworkResult.Success.from(result, body)
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
            }

            is ClientRequestException -> NetworkResult.Error.from(result)
            is Exception -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        // Any throwable that is not an Exception, such as an Error, is wrapped in a
        // RuntimeException so that NetworkResult.Error always receives an Exception; failures come
        // back as a result rather than being thrown.
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

    /**
     * @param token  (required)
     * @return [KbcUserInfoVo]
     */
    suspend fun suspendThiswillretrieveuserinfofromKBC(
        token: kotlin.String
    ): NetworkResult<KbcUserInfoVo> = try {
        val result = withContext(ioDispatcher()) {
            kbcUserInfoApiCall(client, token)
        }
        when (result) {
            is HttpResponse -> {
                if (result.status.isSuccess()) {
                    val body = result.body<KbcUserInfoVo>()
                    NetworkResult.Success.from(result.call, body)
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
            }

            is HttpClientCall -> {
                if (result.response.status.isSuccess()) {
                    val body = result.body<KbcUserInfoVo>()
                    NetworkResult.Success.from(result, body)
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
            }

            is ClientRequestException -> NetworkResult.Error.from(result)
            is Exception -> NetworkResult.Error.from(result)
            else -> NetworkResult.Error.from(Exception(result as Throwable))
        }
    } catch (e: Throwable) {
        NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
    }

}
