/*
 * Wraps the outcome of a Ktor call as either Success, which holds the response and the decoded
 * body, or an Error. Error.from sorts a caught exception: a ResponseException becomes HttpError
 * with its status, response and body text, and anything else becomes UnknownError. Callers can
 * chain throwIfErrorContains to turn known error text into their own exceptions, then unwrap with
 * getOrThrow or getOrNull.
 */
package co.selrania.base.api

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode

public sealed class NetworkResult<T> {

    public data class Success<T> internal constructor(
        val response: HttpResponse,
        val body: T,
    ) : NetworkResult<T>() {

        companion object {

            public fun <T> from(call: HttpClientCall, body: T): Success<T> =
                Success(response = call.response, body = body)
        }
    }

    public sealed class Error<T> : NetworkResult<T>() {

        public abstract val exception: Exception

        companion object {

            /**
             * This is suspend because the error body has to be read with bodyAsText. For example,
             * a ResponseException with status 404 yields HttpError(code = 404, body = that
             * response's text).
             */
            public suspend fun <T> from(e: Exception): Error<T> =
                (e as? ResponseException)
                    ?.let { error ->
                        HttpError<T>(
                            code = error.response.status,
                            response = error.response,
                            body = error.response.bodyAsText(),
                            exception = error
                        )
                    }
                    ?: UnknownError(e)
        }

        public data class HttpError<T> internal constructor(
            val code: HttpStatusCode,
            val response: HttpResponse,
            val body: String,
            override val exception: Exception,
        ) : Error<T>()

        public data class UnknownError<T>(
            override val exception: Exception,
        ) : Error<T>()
    }

    /**
     * For HttpError this rethrows the original ResponseException.
     */
    public fun getOrThrow(): T =
        when (this) {
            is Success -> body
            is Error -> throw exception
        }

    public fun getOrNull(): T? =
        when (this) {
            is Success -> body
            is Error -> null
        }

    public fun throwIfErrorContains(exception: Exception, values: List<String>): NetworkResult<T> {
        // Values are checked in order, and the first one found throws, so later values are never
        // checked.
        values.forEach { value -> throwIfErrorContains(exception, value) }
        return this
    }

    /**
     * The match is a case-insensitive substring test on the HttpError body, so "expired" matches
     * "Token EXPIRED". Success and UnknownError are returned unchanged.
     */
    public fun throwIfErrorContains(exception: Exception, value: String): NetworkResult<T> {
        when (this) {
            is Success, is Error.UnknownError -> Unit
            is Error.HttpError ->
                if (body.contains(value, ignoreCase = true)) {
                    throw exception
                }
        }
        return this
    }
}
