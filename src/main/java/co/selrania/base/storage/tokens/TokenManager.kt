/*
 * Keeps the session's Tokens in memory, mirrors them to a TokenStorage, and derives parsed access,
 * identity and refresh tokens plus a SessionState that is published through stateFlow. The tokens
 * setter is the single path that persists the tokens, or clears them on null, then decodes each
 * JWT and pushes the new state. refreshToken sends the stored refresh token to oidc and shares one
 * in-flight Deferred among concurrent callers through a mutex. A 401 reply wipes all data.
 */
package co.selrania.base.storage.tokens

import co.selrania.base.api.authentication.SessionState
import co.selrania.base.api.NetworkResult
import co.selrania.base.api.oidc.JWT
import co.selrania.base.api.oidc.Oidc
import co.selrania.base.api.oidc.decode
import co.selrania.base.api.oidc.model.AccessToken
import co.selrania.base.api.oidc.model.IdentityToken
import co.selrania.base.api.oidc.model.RefreshToken
import co.selrania.base.api.oidc.model.Tokens
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.util.myBase
import co.selrania.base.util.MyBaseLogger

import io.ktor.http.HttpStatusCode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

class TokenManager(
    private val tokenStorage: TokenStorage,
    private val oidc: Oidc,
    private val clientScope: CoroutineScope,
    private val storage: IKeyValueStorage,
    private val log: MyBaseLogger,
) {

    companion object {
        private const val TOKENS = "user.tokens"
    }

    private var _tokens: Tokens? = null
    var tokens: Tokens?
        get() = _tokens
        set(value) {
            log.i("set tokens => ${value.isNull("value")}")

            log.i("set tokens => ${_tokens.isNull("_tokens")}")
            // The new value is stored and persisted before parsing, so a JWT that fails to decode
            // still leaves it saved.
            _tokens = value
            saveTokens(value)

            identityToken = _tokens?.id_token?.let {
                // This log runs before the assignment, so it reports the previous identityToken.
                log.i("set tokens => before parsing ${identityToken.isNull("identityToken")}")
                val token = IdentityToken.from(JWT.decode(it))
                token
            }
            log.i("set tokens => after parsing ${identityToken.isNull("identityToken")}")

            accessToken = _tokens?.access_token?.let {
                log.i("set tokens => before parsing ${accessToken.isNull("accessToken")}")
                val token = AccessToken.from(JWT.decode(it))
                token
            }
            log.i("set tokens => after parsing ${accessToken.isNull("accessToken")}")

            refreshToken = _tokens?.refresh_token?.let {
                log.i("set tokens => before parsing ${refreshToken.isNull("refreshToken")}")
                val token = RefreshToken.from(JWT.decode(it))
                token
            }
            log.i("set tokens => after parsing ${refreshToken.isNull("refreshToken")}")

            // This runs after all three parses, so state reads the tokens that were just decoded.
            _stateFlow.value = state
        }

    var accessToken: AccessToken? = null
        private set

    var identityToken: IdentityToken? = null
        private set

    var refreshToken: RefreshToken? = null
        private set

    /**
     * Holds the refresh that is running, so concurrent refreshToken callers await the same
     * request.
     */
    private var deferredSessionRefresh: Deferred<Tokens?>? = null
        get() {
            log.i("get deferredSessionRefresh => ${field.isNull("value")}")
            return field
        }
        set(value) {
            // Reading the old value through the getter logs a second line as well.
            log.i("set deferredSessionRefresh => ${deferredSessionRefresh.isNull("deferredSessionRefresh")}")
            log.i("set deferredSessionRefresh => ${value.isNull("value")}")
            field = value
        }

    /**
     * Guards creating and resetting deferredSessionRefresh so that two callers cannot each start a
     * refresh.
     */
    private val refreshMutex = Mutex()

    /**
     * Example: with tokens present, an expired access token and a refresh token, the result is
     * EXPIRED_TOKEN; with tokens present but neither an access nor a refresh token, it is
     * AUTHENTICATED.
     */
    val state: SessionState
        get() {
            if (tokens == null) {
                log.i("get state => tokens are null, state == UNAUTHENTICATED")
                return SessionState.UNAUTHENTICATED
            }
            // The local copy allows a smart cast, which Kotlin does not allow on a mutable
            // property.
            val accessToken = accessToken
            log.i("get state => ${accessToken.isNull("accessToken")}")
            log.i("get state => ${refreshToken.isNull("refreshToken")}")
            return when {
                (accessToken != null && !accessToken.isExpired) || refreshToken == null -> {
                    log.i("get state => state == AUTHENTICATED")
                    SessionState.AUTHENTICATED
                }
                else -> {
                    log.i("get state => state == EXPIRED_TOKEN")
                    SessionState.EXPIRED_TOKEN
                }
            }
        }

    val json = Json.myBase

    /**
     * Declaration order matters: this runs before init, and tokens is still null here, so the
     * first value is UNAUTHENTICATED; init must follow because the setter writes to _stateFlow.
     */
    private val _stateFlow = MutableStateFlow(state)
    val stateFlow = _stateFlow as StateFlow<SessionState>

    init {
        log.i("init => loading tokens")
        tokens = loadTokens()
    }

    /**
     * When tokenStorage is a DefaultTokenStorage, tokens found only in kissme are returned here
     * and then written to kVault by the setter's saveTokens.
     */
    private fun loadTokens(): Tokens? {
        val tokenString = tokenStorage.get()
        log.i("loadTokens => ${tokenString.isNull("tokenString")}")
        return tokenString
    }

    /**
     * Null clears the store, so setting tokens to null also removes the persisted copy.
     */
    private fun saveTokens(tokens: Tokens?) {
        log.i("saveTokens => ${tokens.isNull("tokens")}")

        when {
            tokens != null -> tokenStorage.put(tokens)
            else -> {
                tokenStorage.clear()
            }
        }
    }

    suspend fun refreshToken(): Boolean {
        log.i("refreshToken => before refresh ${tokens?.refresh_token.isNull("tokens?.refresh_token")}")
        // Without a refresh token this returns false and makes no network call.
        val refreshToken = tokens?.refresh_token ?: return false

        val deferred = refreshMutex.withLock {
        if (deferredSessionRefresh == null) {
            log.i("refreshToken => deferredSessionRefresh is null")
            // Started in clientScope, so the request is not tied to the coroutine of the caller
            // that happens to start it.
            deferredSessionRefresh = clientScope.async {
                oidc.refreshToken(refreshToken).let {
                    val body = if (it is NetworkResult.Success) it.body else null
                    when {
                        // A successful body replaces tokens through the setter, so it is
                        // persisted, parsed and published. Failures other than 401 leave the
                        // current tokens untouched and yield null.
                        body != null -> tokens = body
                        (it is NetworkResult.Error.HttpError && it.code == HttpStatusCode.Unauthorized) -> {
                            clearAllData()
                            // The early return skips the log below and makes the result false.
                            return@async null
                        }
                    }
                    log.i("refreshToken => after refresh ${body.isNull("tokens")}")
                    body
                }
            }
        }
        // Returns either the refresh just created or the one already running.
        deferredSessionRefresh!!
        }

        // Reset after completion, so the next call starts a new refresh. A refresh still running
        // when this caller is cancelled stays shared, and a newer one is left in place.
        return try {
            // If the async block throws, await rethrows it here, and the finally block still runs.
            deferred.await()
        } finally {
            if (deferred.isCompleted) refreshMutex.withLock { if (deferredSessionRefresh === deferred) deferredSessionRefresh = null }
        }.let {
            // Success means only that a non-null body came back; a 401 and other failures both
            // give false.
            val isSuccessful = it != null
            log.i("refreshToken => is successful ? $isSuccessful")
            isSuccessful
        }
    }

    private fun clearAllData() {
        log.i("clearAllData => clearing everything")
        // Going through the setter already clears tokenStorage and publishes UNAUTHENTICATED;
        // storage.clear(true) then wipes the key-value store.
        tokens = null
        storage.clear(true)
        tokenStorage.clear()
    }

    /**
     * Formats only the name and whether the value is null, e.g. "tokens is not null", so the logs
     * never contain token contents.
     */
    private fun Any?.isNull(name: String) = "$name ${if (this == null) "is null" else "is not null"}"
}
