/*
 * Runs the request built by the caller's block on the IO dispatcher and turns the response or
 * failure into a NetworkResult. Successful statuses give a Success with the body decoded as T, and
 * other statuses give an Error holding a ResponseException with an empty message.
 */
package co.selrania.base.api.core

import co.selrania.base.api.NetworkResult
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Maps every outcome to a NetworkResult, since any Throwable becomes an Error; only a cancellation
 * of the caller is thrown on.
 */
suspend inline fun <reified T> HttpClient.apiCall(
    crossinline block: HttpRequestBuilder.() -> Unit
): NetworkResult<out T> = try {
    when (val response = withContext(ioDispatcher()) {
        // Any exception from building or executing the request is returned as a value, so the when
        // below picks its branch by type.
        runCatching {
            HttpRequestBuilder().apply(block).let { HttpStatement(it, this@apiCall).execute() }
        }.getOrElse { it }
    }) {
        is HttpResponse -> {
            if (response.status.isSuccess()) {
                // The body is read as nullable and cast to T, so a null body with a non-null T
                // throws and is caught below as an Error.
                NetworkResult.Success.from(response.call, response.call.bodyNullable(typeInfo<T>()) as T)
            } else {
                NetworkResult.Error.from(ResponseException(response, ""))
            }
        }

        is HttpClientCall -> {
            if (response.response.status.isSuccess()) {
                NetworkResult.Success.from(response, response.bodyNullable(typeInfo<T>()) as T)
            } else {
                NetworkResult.Error.from(ResponseException(response.response, ""))
            }
        }

        is ClientRequestException -> {
            NetworkResult.Error.from(response)
        }

        else -> {
            // A Throwable that is not an Exception, such as an Error, is wrapped so that an
            // Exception is passed on.
            NetworkResult.Error.from(if (response is Exception) response else Exception(response as Throwable))
        }
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    NetworkResult.Error.from(if (e is Exception) e else RuntimeException(e))
}
