/*
 * Starts an authorization-code login. execute builds the authorization URL with fresh state and
 * nonce values and returns a LoginRequest whose onRedirect callback handles the return from the
 * login page. The callback ignores URLs outside the configured redirect URL and rejects a
 * mismatched state or a missing code. Otherwise it exchanges the code for tokens and stores them
 * in the token manager.
 */
package co.selrania.base.domain.usecases.authentication

import co.selrania.base.api.authentication.LoginRequest
import co.selrania.base.api.authentication.LoginRequestResult.FAILED
import co.selrania.base.api.authentication.LoginRequestResult.SUCCESS
import co.selrania.base.api.NetworkResult.Success
import co.selrania.base.api.oidc.Oidc
import co.selrania.base.data.models.customer.Language
import co.selrania.base.storage.tokens.TokenManager
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

class ExplicitLoginUseCase(
    private val oidc: Oidc,
    private val tokenManager: TokenManager,
    private val scope: CoroutineScope,
    private val language: Language,
) {
    suspend fun execute(): LoginRequest {
        // Compared against the callback's state parameter, so each execute call accepts only the
        // redirect of its own request.
        val state = UUID.randomUUID().toString()
        val nonce = UUID.randomUUID().toString()
        // Query parameters are appended to the configured endpoint, and URLBuilder encodes them
        // when the URL is built.
        val authentiationUrl = Url(URLBuilder(oidc.environment.authorizationEndpointUrl).apply { parameters.apply {
            append("lang", language.value)
            append("redirect_uri", oidc.environment.redirectUrl)
            append("client_id", oidc.environment.clientId)
            append("response_type", "code")
            append("state", state)
            append("nonce", nonce)
        } }).toString()

        // onRedirect yields null for URLs that do not start with the redirect URL. A failed token
        // fetch assigns null to tokenManager.tokens, so the result is then FAILED.
        return LoginRequest(
            url = authentiationUrl,
            scope = scope,
            onRedirect = { callbackUrl ->
                if (!callbackUrl.startsWith(oidc.environment.redirectUrl)) return@LoginRequest null

                val callbackUrlAsUrl = Url(callbackUrl)

                if (callbackUrlAsUrl.parameters["state"] != state) {
                    // This should technically never happen in the wild, but it is part of the OAuth-standard, so good
                    // to have it. Use-case would be: e.g. someone else opening the login-callback url of someone else
                    // from another device.
                    return@LoginRequest FAILED
                }

                val code = callbackUrlAsUrl.parameters["code"] ?: return@LoginRequest FAILED

                tokenManager.tokens = (oidc.fetchTokenFromCode(code) as? Success)?.body
                if (tokenManager.tokens != null) SUCCESS else FAILED
            }
        )
    }
}
