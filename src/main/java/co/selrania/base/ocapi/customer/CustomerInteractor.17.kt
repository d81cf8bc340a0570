package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.GenerateSMSVo
import co.selrania.base.ocapi.customer.model.ProfileDetailVo
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/**
 * Wraps customer calls so that each one returns a NetworkResult rather than throwing to the
 * caller.
 */
class CustomerInteractor(
    private val client: HttpClient
) {

    /**
     * Generate SMS access code
     *
     * @param generateSMSVo
     * @return NetworkResult wrapping the HttpResponse
     */
    suspend fun suspendGenerateSMSAccessCode(
        generateSMSVo: GenerateSMSVo,
    ): NetworkResult<HttpResponse> {
        // Every outcome, including a non-2xx status or a thrown exception, ends up as a
        // NetworkResult.
        return try {
            // The request runs on the dispatcher from ioDispatcher(), and the result is typed Any?
            // so the when below can branch on its runtime shape.
            val result: Any? = withContext(ioDispatcher()) {
                client.post {
                    contentType(ContentType.Application.Json)
                    setBody(generateSMSVo)
                }
            }
            // Map the raw call outcome onto a NetworkResult
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.body<HttpResponse>())
                } else {
                    // A non-2xx status is turned into an error here whether or not the client
                    // itself throws for it; the message text is left empty.
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            // Throwables that are not Exceptions are wrapped in a RuntimeException, so Error.from
            // only ever receives an Exception.
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }

    /**
     * Manage a user profile
     *
     * @param xidentity
     * @param action  (optional)
     * @param profileDetailVo
     * @param removepicture  (optional)
     * @return NetworkResult wrapping the HttpResponse
     */
    suspend fun suspendManageUserProfile(
        xidentity: String,
        action: String? = null,
        profileDetailVo: ProfileDetailVo,
        removepicture: Boolean? = null,
    ): NetworkResult<HttpResponse> {
        return try {
            val result: Any? = withContext(ioDispatcher()) {
                client.post {
                    // A null action or removepicture leaves that query parameter out entirely
                    // rather than sending an empty value.
                    action?.let { parameter("action", it) }
                    removepicture?.let { parameter("removepicture", it) }
                    // The X-identity header is sent on every call.
                    header("X-identity", xidentity)
                    contentType(ContentType.Application.Json)
                    setBody(profileDetailVo)
                }
            }
            // Map the raw call outcome onto a NetworkResult
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) {
                    NetworkResult.Success.from(result.call, result.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result, ""))
                }
                is HttpClientCall -> if (result.response.status.isSuccess()) {
                    NetworkResult.Success.from(result, result.body<HttpResponse>())
                } else {
                    NetworkResult.Error.from(ResponseException(result.response, ""))
                }
                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (e: Throwable) {
            NetworkResult.Error.from(e as? Exception ?: RuntimeException(e))
        }
    }
}
