/*
 * Wraps five OIDC backend requests (fetching an implicit code, exchanging an implicit or normal
 * code for tokens, refreshing a token, invalidating a token) behind suspend methods that return a
 * NetworkResult and only throw on cancellation. Each method runs a matching request helper on the
 * IO dispatcher, passing it the shared client and this instance, then maps whatever the helper
 * returns into a result. The mapping is the same everywhere: a 2xx response becomes Success with
 * the decoded body, a non-2xx one becomes Error around a ResponseException, and exceptions become
 * Error. The step numbers in the docs are not enforced; no method checks that an earlier step ran.
 */
package co.selrania.base.api.oidc

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.core.ioDispatcher
import co.selrania.base.api.oidc.config.OidcEnvConfig
import co.selrania.base.api.oidc.model.Tokens
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Main class to handle oidc login flows with a backend.
 *
 * @param client ktor http client
 * @param initialOidcEnvConfig initial environment config
 *
 */
@Suppress("DuplicatedCode")
class Oidc(
    private val client: HttpClient,
    initialOidcEnvConfig: OidcEnvConfig,
) {

    /**
     * Mutable, so the environment can be swapped at runtime; the request helpers receive the whole
     * instance rather than a copy of this value.
     */
    var environment: OidcEnvConfig = initialOidcEnvConfig
        get() = field
        set(value) {
            // Stores the value as is, with no validation and no synchronization between concurrent
            // callers.
            field = value
        }

    /**
     * Step 1:
     * Start the login flow, get a code back
     */
    suspend fun fetchImplicitCode(): NetworkResult<String> {
        // The try covers both the request and the body decoding, so a failed decode or cast also
        // ends up as an Error result instead of escaping.
        return try {
            // The helper's result is not typed as a response here, which is why the when below
            // checks its runtime type.
            val result = withContext(ioDispatcher()) {
                fetchImplicitCodeCall(
                    client = client,
                    oidc = this@Oidc
                )
            }
            // A status outside 200..299 is not thrown but wrapped, so a 404 becomes
            // Error(ResponseException(response, "")) with an empty message.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) NetworkResult.Success.from(
                    result.call,
                    result.call.bodyNullable(typeInfo<String>()) as String
                )
                else NetworkResult.Error.from(ResponseException(result, ""))

                is HttpClientCall -> {
                    // Here the helper returned the call itself, so it is passed directly to
                    // Success.from instead of going through result.call.
                    if (result.response.status.isSuccess()) NetworkResult.Success.from(
                        result,
                        result.bodyNullable(typeInfo<String>()) as String
                    )
                    else NetworkResult.Error.from(ResponseException(result.response, ""))
                }

                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (t: CancellationException) {
            // Cancellation is rethrown first, because otherwise the Throwable branch below would
            // turn it into an Error and the coroutine would keep running as if nothing happened.
            throw t
        } catch (t: Throwable) {
            // Error.from takes an Exception, so a Throwable that is not an Exception, such as an
            // Error, is wrapped in a RuntimeException first.
            NetworkResult.Error.from(t as? Exception ?: RuntimeException(t))
        }
    }

    /**
     * Step 2:
     * Get a token from a implicit (internal session) code
     * @param code the implicit code to exchange for tokens
     */
    suspend fun fetchTokenFromImplicitCode(code: String): NetworkResult<Tokens> {
        // Same mapping as fetchImplicitCode, but the body is decoded as Tokens using the client's
        // content handling.
        return try {
            val result = withContext(ioDispatcher()) {
                fetchTokenFromImplicitCodeCall(
                    client = client,
                    oidc = this@Oidc,
                    code = code
                )
            }
            // A successful response whose body decodes to null fails the cast to Tokens; the outer
            // catch turns that failure into an Error.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) NetworkResult.Success.from(
                    result.call,
                    result.call.bodyNullable(typeInfo<Tokens>()) as Tokens
                )
                else NetworkResult.Error.from(ResponseException(result, ""))

                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) NetworkResult.Success.from(
                        result,
                        result.bodyNullable(typeInfo<Tokens>()) as Tokens
                    )
                    else NetworkResult.Error.from(ResponseException(result.response, ""))
                }

                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            NetworkResult.Error.from(t as? Exception ?: RuntimeException(t))
        }
    }

    /**
     * Step 2.1:
     * Get a token from a (normal) code
     * @param code the code to exchange for tokens
     */
    suspend fun fetchTokenFromCode(code: String): NetworkResult<Tokens> {
        // Differs from fetchTokenFromImplicitCode only in the helper it calls; the result mapping
        // is identical.
        return try {
            val result = withContext(ioDispatcher()) {
                fetchTokenFromCodeCall(
                    client = client,
                    oidc = this@Oidc,
                    code = code
                )
            }
            // A ClientRequestException returned rather than thrown by the helper is passed to
            // Error.from unchanged.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) NetworkResult.Success.from(
                    result.call,
                    result.call.bodyNullable(typeInfo<Tokens>()) as Tokens
                )
                else NetworkResult.Error.from(ResponseException(result, ""))

                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) NetworkResult.Success.from(
                        result,
                        result.bodyNullable(typeInfo<Tokens>()) as Tokens
                    )
                    else NetworkResult.Error.from(ResponseException(result.response, ""))
                }

                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            NetworkResult.Error.from(t as? Exception ?: RuntimeException(t))
        }
    }

    /**
     * Step 3:
     * should be called when token expired
     */
    suspend fun refreshToken(refreshToken: String): NetworkResult<Tokens> {
        // Takes the refresh token from an earlier Tokens result; a failed refresh returns Error,
        // so the caller decides whether to restart the login flow.
        return try {
            val result = withContext(ioDispatcher()) {
                requestRefreshToken(
                    client = client,
                    oidc = this@Oidc,
                    refreshToken = refreshToken
                )
            }
            // Success carries the newly issued Tokens decoded from the body.
            when (result) {
                is HttpResponse -> if (result.status.isSuccess()) NetworkResult.Success.from(
                    result.call,
                    result.call.bodyNullable(typeInfo<Tokens>()) as Tokens
                )
                else NetworkResult.Error.from(ResponseException(result, ""))

                is HttpClientCall -> {
                    if (result.response.status.isSuccess()) NetworkResult.Success.from(
                        result,
                        result.bodyNullable(typeInfo<Tokens>()) as Tokens
                    )
                    else NetworkResult.Error.from(ResponseException(result.response, ""))
                }

                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            NetworkResult.Error.from(t as? Exception ?: RuntimeException(t))
        }
    }

    /**
     * Step 4:
     * Invalidate the given token
     */
    suspend fun invalidateToken(
        token: String
    ): NetworkResult<String> {
        // The given token is passed to the helper under its refreshToken parameter.
        return try {
            val result = withContext(ioDispatcher()) {
                invalidateTokenCall(
                    client = client,
                    oidc = this@Oidc,
                    refreshToken = token
                )
            }
            // The explicit return inside the try exits the method directly; the result is the same
            // as with the expression-bodied try in the other methods.
            return when (result) {
                is HttpResponse -> if (result.status.isSuccess()) NetworkResult.Success.from(
                    result.call,
                    result.call.bodyNullable(typeInfo<String>()) as String
                )
                else NetworkResult.Error.from(ResponseException(result, ""))

                is HttpClientCall -> {
                    // On success the raw response body is returned as a String rather than decoded
                    // into a model.
                    if (result.response.status.isSuccess()) NetworkResult.Success.from(
                        result,
                        result.bodyNullable(typeInfo<String>()) as String
                    )
                    else NetworkResult.Error.from(ResponseException(result.response, ""))
                }

                is ClientRequestException -> NetworkResult.Error.from(result)
                else -> NetworkResult.Error.from(result as? Exception ?: Exception(result as Throwable))
            }
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            // Mirrors the other catch blocks: non-Exception throwables are wrapped before being
            // reported as Error.
            return NetworkResult.Error.from(t as? Exception ?: RuntimeException(t))
        }
    }

}
