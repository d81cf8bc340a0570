package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.ContactInfoVo
import co.selrania.base.ocapi.customer.model.ProfileDetailVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

// Suspending customer calls: each request runs on the IO dispatcher and its outcome
// is mapped to a NetworkResult; any thrown error becomes a NetworkResult.Error.
class CustomerInteractor(
    private val client: HttpClient,
) {
    suspend fun suspendCreateUserProfile(
        xsource: String,
        xuserType: String,
        profileDetailVo: ProfileDetailVo
    ): NetworkResult<HttpResponse> {
        suspend fun executeApiCall(): NetworkResult<HttpResponse> {
            // The result is typed Any? so one when can route every shape the client call hands
            // back: a response, a call, or an exception returned as a value.
            return when (val response: Any? = withContext(ioDispatcher()) {
                client.createUserProfile(xsource, xuserType, profileDetailVo)
            }) {
                is HttpResponse -> {
                    // A non-2xx status becomes an Error carrying a ResponseException with an empty
                    // message, so only 2xx reaches Success.
                    if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.call.body<HttpResponse>())
                    else NetworkResult.Error.from(ResponseException(response, ""))
                }

                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body<HttpResponse>())
                    else NetworkResult.Error.from(ResponseException(response.response, ""))
                }

                is ClientRequestException -> {
                    // A ClientRequestException returned as a value is passed through as is.
                    NetworkResult.Error.from(response)
                }

                else -> NetworkResult.Error.from(if(response is Exception) response else Exception(response as Throwable))
            }
        }

        // Anything thrown, including a null or non-Throwable result failing the cast, ends up as
        // an Error. A non-Exception throwable is wrapped in RuntimeException first.
        return try {
            executeApiCall()
        }catch (e: Throwable) {
            NetworkResult.Error.from(if(e is Exception) e else RuntimeException(e))
        }
    }

    /**
     * Both header values default to null and are forwarded unchanged. The result mapping matches
     * suspendCreateUserProfile.
     */
    suspend fun suspendSendInvitation(
        xidentity: String? = null,
        xsource: String? = null,
        contactInfoVo: ContactInfoVo
    ): NetworkResult<HttpResponse> {
        suspend fun executeApiCall(): NetworkResult<HttpResponse> {
            return when (val response: Any? = withContext(ioDispatcher()) {
                client.sendInvitation(xidentity, xsource, contactInfoVo)
            }) {
                is HttpResponse -> {
                    if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.call.body<HttpResponse>())
                    else NetworkResult.Error.from(ResponseException(response, ""))
                }

                is HttpClientCall -> {
                    if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body<HttpResponse>())
                    else NetworkResult.Error.from(ResponseException(response.response, ""))
                }

                is ClientRequestException -> {
                    NetworkResult.Error.from(response)
                }

                else -> NetworkResult.Error.from(if(response is Exception) response else Exception(response as Throwable))
            }
        }

        return try {
            executeApiCall()
        }catch (e: Throwable) {
            NetworkResult.Error.from(if(e is Exception) e else RuntimeException(e))
        }
    }
}
