/*
 * Session exposes sign-in state and OIDC tokens, all read live from TokenManager, and drives login
 * and logout through Oidc. getIdentityToken and getAccessToken call refreshToken first when the
 * state is EXPIRED_TOKEN, so callers receive a refreshed token where refreshing succeeds.
 * explicitLogin builds an authorization URL and returns a LoginRequest whose callback checks the
 * redirect and exchanges the returned code for tokens stored in TokenManager. destroy revokes the
 * refresh token and clears stored tokens and local app data. The callback variants run the suspend
 * versions on the client scope.
 */
package co.selrania.base.api.authentication

import co.selrania.base.MyBaseApp
import co.selrania.base.api.NetworkResult
import co.selrania.base.api.oidc.Oidc
import co.selrania.base.api.oidc.model.AccessToken
import co.selrania.base.api.oidc.model.IdentityToken
import co.selrania.base.api.oidc.model.System
import co.selrania.base.core.flow.toMyBaseStateFlow
import co.selrania.base.data.models.customer.NotAuthenticatedException
import co.selrania.base.domain.usecases.authentication.ImplicitLoginUseCase
import co.selrania.base.storage.tokens.TokenManager
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

class Session internal constructor(
  internal val app: MyBaseApp,
  private val oidc: Oidc,
  private val tokenManager: TokenManager,
  private val implicitLoginUseCase: ImplicitLoginUseCase
) {

  /**
   * Shared by the LoginRequest built in explicitLogin and by the callback variants at the end of
   * the class.
   */
  private val scope = app.target.clientScope

  val state
    get() = tokenManager.state

  val stateFlow
    get() = tokenManager.stateFlow.toMyBaseStateFlow(app.target.clientScope)

  val tokens
    get() = tokenManager.tokens

  private val identityToken
    get() = tokenManager.identityToken

  private val accessToken
    get() = tokenManager.accessToken

  private val refreshToken
    get() = tokenManager.refreshToken

  /**
   * With no identity token, both flags are false.
   */
  val isDarwin get() = identityToken?.bssSystem == System.DARWIN

  val isLegacy get() = identityToken?.bssSystem == System.LEGACY

  /**
   * Held only in memory on this instance.
   */
  private var _primaryMsisdn: String? = null
  var primaryMsisdn: String?
    set(value) { _primaryMsisdn = value }
    get() = _primaryMsisdn

  /* API */

  suspend fun refreshToken() = tokenManager.refreshToken()

  @Deprecated(
    message = "Use directly the ImplicitUseCase, this function is only kept to avoid breaking changes",
    ReplaceWith("myBaseApp.usecases.authentication.ImplicitLoginUseCase")
  )
  @Throws(CancellationException::class, Exception::class)
  suspend fun implicitLogin() {
    implicitLoginUseCase.fetchImplicitCode()
  }

  @Deprecated(
    message = "Use directly the ImplicitUseCase, this function is only kept to avoid breaking changes",
    ReplaceWith("myBaseApp.usecases.authentication.ImplicitLoginUseCase")
  )
  @Throws(CancellationException::class, Exception::class)
  suspend fun implicitLoginFromCode(code: String) {
    implicitLoginUseCase.fetchTokenFromImplicitCode(code)
  }

  fun explicitLogin(): LoginRequest {
    // A new random state per call ties the redirect to this request: a redirect carrying any other
    // state value is rejected as FAILED.
    val state = UUID.randomUUID().toString()
    val nonce = UUID.randomUUID().toString()
    val url = URLBuilder(oidc.environment.authorizationEndpointUrl).apply {
      parameters.append("lang", app.language.value)
      parameters.append("redirect_uri", oidc.environment.redirectUrl)
      parameters.append("client_id", oidc.environment.clientId)
      parameters.append("response_type", "code")
      parameters.append("state", state)
      parameters.append("nonce", nonce)
    }.let {
      Url(it).toString()
    }

    // The callback returns null for URLs outside redirectUrl, leaving them unhandled, and FAILED
    // when the state does not match or the code is missing.
    return LoginRequest(url, scope) { url ->
      if (url.startsWith(oidc.environment.redirectUrl).not()) return@LoginRequest null
      val parseUrl = Url(url)
      if (parseUrl.parameters["state"] != state) return@LoginRequest LoginRequestResult.FAILED
      val code = parseUrl.parameters["code"] ?: return@LoginRequest LoginRequestResult.FAILED
      // A failed exchange assigns null, so any tokens stored before this login are cleared.
      tokenManager.tokens = oidc.fetchTokenFromCode(code = code).let { if (it is NetworkResult.Success) it.body else null }
      // The result comes from reading tokens back from TokenManager after the assignment.
      return@LoginRequest if (tokens != null) LoginRequestResult.SUCCESS else LoginRequestResult.FAILED
    }
  }


  @Deprecated(
    message = "Use directly the SignOutUseCase, this function is only kept to avoid breaking changes",
    ReplaceWith("myBaseApp.usecases.authentication.SignOutUseCase")
  )
  /**
   * Returns false without a network call when there is no refresh token. If revocation fails, data
   * is cleared and true returned only when no primary user exists.
   */
  suspend fun destroy(): Boolean {
    val refreshToken = tokens?.refresh_token ?: return false
    return oidc.invalidateToken(refreshToken).run {
      if (this is NetworkResult.Success) {
        clearAllData()
        true
      } else {
        if (app.repositories.user.getPrimaryUser() == null) {
          clearAllData()
          true
        }
        else {false }
      }
    }
  }

  private fun clearAllData() {
    tokenManager.tokens = null
    app.clearLocalData()
  }

  suspend fun getIdentityToken(): IdentityToken? {
    app.logger.i(
      "getIdentityToken => state = $state, identityToken is " +
        if (identityToken == null) "is null" else "is not null"
    )
    // The refresh result is ignored: if refreshing fails, whatever identity token is stored
    // afterwards is returned.
    if (state == SessionState.EXPIRED_TOKEN) {
      refreshToken()
    }
    return identityToken
  }

  /**
   * Throws NotAuthenticatedException when no identity token remains after the refresh attempt.
   */
  suspend fun getIdentityTokenOrThrow() = getIdentityToken() ?: throw NotAuthenticatedException

  /**
   * May return an expired token, since it skips the state check.
   */
  fun getIdentityTokenWithoutRefresh() = identityToken

  suspend fun getAccessToken(): AccessToken? {
    if (state == SessionState.EXPIRED_TOKEN) {
      refreshToken()
    }
    return accessToken
  }

  /* API -> callbacks */
  fun destroy(callback: (Boolean) -> Unit) = scope.launch { callback(destroy()) }

  /**
   * Returns the launched Job; the callback receives the refresh result on the client scope.
   */
  fun refreshToken(callback: (Boolean) -> Unit) = scope.launch { callback(refreshToken()) }
}
