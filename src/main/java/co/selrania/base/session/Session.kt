/*
 * Handles the user's login session: it signs users in through OIDC, keeps the resulting tokens in
 * TokenManager, and signs them out again. Every session fact, including state, tokens and the
 * stored identity, access and refresh tokens, is read live from TokenManager, so Session holds no
 * token state of its own. Each login path stores what the token exchange returns in TokenManager
 * and then reports success by reading the tokens back. The suspend methods do the work, and the
 * callback overloads run them in the client scope.
 */
package co.selrania.base.session

import co.selrania.base.MyBaseApp
import co.selrania.base.api.NetworkResult
import co.selrania.base.api.oidc.Oidc
import co.selrania.base.api.oidc.model.AccessToken
import co.selrania.base.api.oidc.model.IdentityToken
import co.selrania.base.api.oidc.model.RefreshToken
import co.selrania.base.api.oidc.model.System
import co.selrania.base.api.oidc.model.Tokens
import co.selrania.base.core.flow.MyBaseStateFlow
import co.selrania.base.core.flow.toMyBaseStateFlow
import co.selrania.base.repositories.user.model.NotAuthenticatedException
import co.selrania.base.storage.TokenManager

import io.ktor.http.URLBuilder
import io.ktor.http.Url

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public class Session(
    private val app: MyBaseApp,
    private val oidc: Oidc,
    private val tokenManager: TokenManager
) {

    private val scope: CoroutineScope = app.target.clientScope

    public val state: SessionState
        get() = tokenManager.state

    /**
     * Each read calls toMyBaseStateFlow again on the TokenManager flow, using the client scope.
     */
    public val stateFlow: MyBaseStateFlow<SessionState>
        get() = tokenManager.stateFlow.toMyBaseStateFlow(app.target.clientScope)

    public val tokens: Tokens?
        get() = tokenManager.tokens

    private val storedIdentityToken: IdentityToken?
        get() = tokenManager.identityToken

    private val storedAccessToken: AccessToken?
        get() = tokenManager.accessToken

    private val storedRefreshToken: RefreshToken?
        get() = tokenManager.refreshToken

    public fun isDarwin(): Boolean {
        // A null identity token matches neither system, so isDarwin and isLegacy both return false
        // before login.
        return storedIdentityToken?.bssSystem == System.DARWIN
    }

    public fun isLegacy(): Boolean {
        return storedIdentityToken?.bssSystem == System.LEGACY
    }

    public suspend fun refreshToken(): Boolean {
        return tokenManager.refreshToken()
    }

    public suspend fun implicitLogin(): LoginRequestResult {
        val result = oidc.fetchImplicitCode()
        // Two cases give FAILED before any exchange: a result that is not Success, and a Success
        // whose body is null.
        val code = (if (result is NetworkResult.Success) result.body as String? else null)
            ?: return LoginRequestResult.FAILED
        return implicitLoginFromCode(code)
    }

    public suspend fun implicitLoginFromCode(code: String): LoginRequestResult {
        val result = oidc.fetchTokenFromImplicitCode(code)
        val body = (if (result is NetworkResult.Success) result.body as Tokens? else null)
            ?: return LoginRequestResult.FAILED
        tokenManager.tokens = body
        // Success depends on what TokenManager holds after the assignment, not on the body that
        // was just received.
        return if (this.tokens == null) LoginRequestResult.FAILED else LoginRequestResult.SUCCESS
    }

    public fun explicitLogin(): LoginRequest {
        // Both values are fresh for each login attempt; the callback closes over state and
        // compares it with the redirect.
        val state = UUID.randomUUID().toString()
        val nonce = UUID.randomUUID().toString()
        val url = Url(
            URLBuilder(oidc.environment.getAuthorizationEndpoint(oidc.isPidEnabled))
                .apply {
                    parameters.apply {
                        append("lang", app.language.value)
                        append("redirect_uri", oidc.environment.redirectUrl)
                        append("client_id", oidc.environment.clientId)
                        append("response_type", "code")
                        append("state", state)
                        append("nonce", nonce)
                    }
                }
        ).toString()
        // The URL is returned for the caller to open, and the lambda handles the redirect URL that
        // comes back.
        return LoginRequest(
            url,
            scope
        ) { urlString ->
            // A URL not pointing back to the redirect target fails the login
            if (urlString.startsWith(oidc.environment.redirectUrl).not()) return@LoginRequest LoginRequestResult.FAILED

            val urlFromString = Url(urlString)
            // A missing state parameter also fails here, because null never equals the generated
            // UUID string.
            if (urlFromString.parameters["state"] != state) {
                return@LoginRequest LoginRequestResult.FAILED
            }
            val code = urlFromString.parameters["code"] ?: return@LoginRequest LoginRequestResult.FAILED

            val result = oidc.fetchTokenFromCode(code)
            // A failed exchange writes null, which clears any tokens already stored.
            tokenManager.tokens = if (result is NetworkResult.Success) result.body as Tokens? else null

            return@LoginRequest if (this.tokens != null) LoginRequestResult.SUCCESS else LoginRequestResult.FAILED
        }
    }

    public suspend fun destroy(): Boolean {
        // With no refresh token the method returns false at once, and no data is cleared.
        val refreshToken = tokens?.refresh_token ?: return false
        val result = oidc.invalidateToken(refreshToken)
        if (result is NetworkResult.Success) {
            clearAllData()
            return true
        }
        // If invalidation fails but there is no primary user, local data is still cleared and true
        // is returned.
        if (app.repositories.user.getPrimaryUser() == null) {
            clearAllData()
            return true
        }
        return false
    }

    private fun clearAllData() {
        // Tokens are cleared before the app's local data.
        tokenManager.tokens = null
        app.clearLocalData()
    }

    public suspend fun getIdentityToken(): IdentityToken? {
        app.logger.i("getIdentityToken => state = $state, identityToken is ${if (storedIdentityToken == null) "is null" else "is not null"}")

        // A refresh runs only for EXPIRED_TOKEN, and its Boolean result is ignored. The stored
        // token is returned either way, so it can still be null.
        if (state == SessionState.EXPIRED_TOKEN) {
            refreshToken()
        }
        return storedIdentityToken
    }

    public suspend fun getIdentityTokenOrThrow(): IdentityToken {
        return getIdentityToken() ?: throw NotAuthenticatedException
    }

    /**
     * This reads the stored token without checking state, so it may be expired.
     */
    public fun getIdentityTokenWithoutRefresh(): IdentityToken? {
        return storedIdentityToken
    }

    public suspend fun getAccessToken(): AccessToken? {
        if (state == SessionState.EXPIRED_TOKEN) {
            refreshToken()
        }
        return storedAccessToken
    }

    /**
     * Each callback overload starts a coroutine in the client scope and passes the suspend result
     * to the callback. The returned Job lets the caller cancel or await that coroutine.
     */
    public fun destroy(callback: (Boolean) -> Unit): Job {
        return scope.launch {
            callback(destroy())
        }
    }

    public fun implicitLogin(callback: (LoginRequestResult) -> Unit): Job {
        return scope.launch {
            callback(implicitLogin())
        }
    }

    public fun refreshToken(callback: (Boolean) -> Unit): Job {
        return scope.launch {
            callback(refreshToken())
        }
    }

}
