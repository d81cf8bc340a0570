package co.selrania.base.ocapi.customer

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.ocapi.customer.model.FeedbackVo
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
 * Turns each request outcome into a NetworkResult, so callers get failures as NetworkResult.Error
 * values instead of exceptions.
 */
class CustomerInteractor(private val client: HttpClient) {
    @Suppress("Unused")
    suspend fun suspendUpdateRole(
        xidentity: String?,
        xsource: String? = null,
        roleVos: List<RoleVo>
    ): NetworkResult<HttpResponse> {
        return try {
            // The request runs on ioDispatcher and its result is untyped, so the when branches on
            // its runtime type. A non-success status becomes a ResponseException with an empty
            // message.
            when (val response = withContext(ioDispatcher()) {
                updateRoleRequest(
                    client,
                    this@CustomerInteractor,
                    xidentity,
                    xsource,
                    roleVos
                )
            }) {
                is HttpResponse -> if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.call.body<HttpResponse>()) else NetworkResult.Error.from(
                    ResponseException(response, "")
                )
                is HttpClientCall -> if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body<HttpResponse>()) else NetworkResult.Error.from(
                    ResponseException(response.response, "")
                )
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Any other outcome is a throwable; non-Exception ones get wrapped
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (throwable: Throwable) {
            // A non-Throwable result also ends up here, because the else branch's cast throws
            // ClassCastException. Throwables that are not Exceptions are wrapped, so Error.from
            // always receives an Exception.
            NetworkResult.Error.from(throwable as? Exception ?: RuntimeException(throwable))
        }
    }

    @Suppress("Unused")
    suspend fun suspendSaveCustomerFeedback(
        xsource: String? = null,
        feedbackInput: FeedbackVo
    ): NetworkResult<HttpResponse> {
        return try {
            // Maps outcomes exactly as suspendUpdateRole does, but the request takes no xidentity.
            when (val response = withContext(ioDispatcher()) {
                saveCustomerFeedbackRequest(
                    client,
                    this@CustomerInteractor,
                    xsource,
                    feedbackInput
                )
            }) {
                is HttpResponse -> if (response.status.isSuccess()) NetworkResult.Success.from(response.call, response.call.body<HttpResponse>()) else NetworkResult.Error.from(
                    ResponseException(response, "")
                )
                is HttpClientCall -> if (response.response.status.isSuccess()) NetworkResult.Success.from(response, response.body<HttpResponse>()) else NetworkResult.Error.from(
                    ResponseException(response.response, "")
                )
                is ClientRequestException -> NetworkResult.Error.from(response)
                // Any other outcome is a throwable; non-Exception ones get wrapped
                else -> NetworkResult.Error.from(response as? Exception ?: Exception(response as Throwable))
            }
        } catch (throwable: Throwable) {
            // Same wrapping as in suspendUpdateRole.
            NetworkResult.Error.from(throwable as? Exception ?: RuntimeException(throwable))
        }
    }

}
