package co.selrania.base.storage

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.oidc.JWT
import co.selrania.base.api.oidc.Oidc
import co.selrania.base.api.oidc.decode
import co.selrania.base.api.oidc.model.AccessToken
import co.selrania.base.api.oidc.model.IdentityToken
import co.selrania.base.api.oidc.model.RefreshToken
import co.selrania.base.api.oidc.model.Tokens
import co.selrania.base.util.myBase
import co.selrania.base.logger.MyBaseLogger
import co.selrania.base.session.SessionState
import com.netguru.kissme.Kissme
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * TokenManager is a class that abstracts token related functionality.
 *
 * It allows you to store & retrieve Tokens from secure storage,
 * alongside with deserializing JWT tokens and providing methods to check token's state.
 *
 * You can use [tokens] to access whole [Tokens] object and [setTokens] to update, but
 * to retrieve specific information, you should prefer using either [IdentityToken], [refreshToken]
 * or [accessToken].
 *
 * Furthermore, you can use [getState] to get current [SessionState] and use it to handle your
 * application state.
 */
class TokenManager internal constructor(
    private val secureStorage: Kissme,
    private val oidc: Oidc,
    private val clientScope: CoroutineScope,
    private val storage: IKeyValueStorage,
    private val log: MyBaseLogger
) {
    /**
     * Raw [Tokens] object holding
     * - access_token
     * - refresh_token
     * - id_token
     *
     * To get [RefreshToken] & [AccessToken], it is better to use [refreshToken] & [accessToken]
     * getters.
     *
     * @see [setTokens]
     */
    private var _tokens: Tokens? = null

    val tokens: Tokens?
        get() = _tokens

    /**
     * Get a custom formatted [AccessToken]
     *
     * @return [AccessToken] class holding all claims from actual Access Token
     */
    var accessToken: AccessToken? = null
        private set

    private var deferredSessionRefresh: Deferred<Tokens?>? = null
        set(value) {

            log.i("set deferredSessionRefresh => ${deferredSessionRefresh.isNull("deferredSessionRefresh")}")
            log.i("set deferredSessionRefresh => ${value.isNull("value")}")
            field = value
        }
        get() {
            log.i("get deferredSessionRefresh => ${field.isNull("value")}")
            return field
        }

    private val refreshMutex = Mutex()

    /**
     * Get a formatted [IdentityToken]
     *
     * @return [IdentityToken] holding all claims from actual Identity Token
     */
    var identityToken: IdentityToken? = null
        private set

    /**
     * Get a formatted [RefreshToken]
     *
     * @return [RefreshToken] holding all claims from actual Refresh Token
     */
    var refreshToken: RefreshToken? = null
        private set

    /**
     * Must be initialized before the init block, because loadTokens and saveTokens use it there.
     */
    val json: Json = Json.myBase

    /**
     * Computed while tokens are still null, so the initial value is always UNAUTHENTICATED.
     * Declared before init because setTokens in init writes to it.
     */
    private val _stateFlow: MutableStateFlow<SessionState> = MutableStateFlow(getState())
    val stateFlow: StateFlow<SessionState> = _stateFlow

    init {
        log.i("init => loading tokens")
        // A malformed stored JSON makes decoding throw here, so construction fails rather than
        // starting with no tokens.
        setTokens(loadTokens())
    }

    /**
     * Setter for [Tokens]
     * Update [Tokens] object & persist them securely saved in local storage. Also update [AccessToken], [RefreshToken] & [IdentityToken]
     * based on new tokens, so they also reflect changed state
     *
     * @param value Nullable [Tokens]
     * @see [TokenManager._tokens]
     */
    fun setTokens(value: Tokens?) {
        log.i("set tokens => ${value.isNull("value")}")
        log.i("set tokens => ${_tokens.isNull("_tokens")}")

        _tokens = value
        // Persists before parsing, so stored tokens change even if JWT decoding below throws.
        saveTokens(value)

        identityToken = value?.id_token?.let {
            log.i("set tokens => before parsing ${identityToken.isNull("identityToken")}")
            IdentityToken.from(JWT.decode(it))
        }
        log.i("set tokens => after parsing ${identityToken.isNull("identityToken")}")

        accessToken = value?.access_token?.let {
            log.i("set tokens => before parsing ${accessToken.isNull("accessToken")}")
            AccessToken.from(JWT.decode(it))
        }
        log.i("set tokens => after parsing ${accessToken.isNull("accessToken")}")

        refreshToken = value?.refresh_token?.let {
            log.i("set tokens => before parsing ${refreshToken.isNull("refreshToken")}")
            RefreshToken.from(JWT.decode(it))
        }
        log.i("set tokens => after parsing ${refreshToken.isNull("refreshToken")}")

        // Must stay after the three parsed tokens are updated, since getState reads them.
        _stateFlow.value = getState()
    }

    /**
     * Helper to get [SessionState] property.
     * Without tokens the state is [SessionState.UNAUTHENTICATED].
     * If the Access Token is missing or expired while a Refresh Token exists, the state is
     * [SessionState.EXPIRED_TOKEN], which allows refreshing it using the RefreshToken call.
     * Otherwise the state is [SessionState.AUTHENTICATED].
     *
     * @return [SessionState]
     */
    fun getState(): SessionState {
        // Any Tokens object, even one holding no token strings, skips this branch.
        tokens ?: run {
            log.i("get state => tokens are null, state == ${SessionState.UNAUTHENTICATED}")
            return SessionState.UNAUTHENTICATED
        }

        log.i("get state => ${accessToken.isNull("accessToken")}")
        log.i("get state => ${refreshToken.isNull("refreshToken")}")

        return if (accessToken == null || accessToken?.isExpired() == true) {
            if (refreshToken == null) {
                log.i("get state => state == ${SessionState.AUTHENTICATED}")
                SessionState.AUTHENTICATED
            } else {
                log.i("get state => state == ${SessionState.EXPIRED_TOKEN}")
                SessionState.EXPIRED_TOKEN
            }
        } else {
            log.i("get state => state == ${SessionState.AUTHENTICATED}")
            SessionState.AUTHENTICATED
        }
    }

    /**
     * Internal function holding logic to load Tokens from secure storage.
     *
     * @return [Tokens] that have been fetched from secure storage
     */
    private fun loadTokens(): Tokens? {
        val tokenString = secureStorage.getString(TOKENS, null)
        log.i("loadTokens => ${tokenString.isNull("tokenString")}")
        // Absent key yields null tokens, not an exception.
        return tokenString?.let { json.decodeFromString(Tokens.serializer(), it) }
    }

    /**
     * Internal function permanently saving tokens to secure storage
     */
    private fun saveTokens(tokens: Tokens?) {
        log.i("saveTokens => ${tokens.isNull("tokens")}")

        when (tokens) {
            // Null removes the key, so a later load also sees no tokens.
            null -> secureStorage.remove(TOKENS)
            else -> secureStorage.putString(TOKENS, json.encodeToString(Tokens.serializer(), tokens))
        }
    }

    suspend fun refreshToken(): Boolean {
        log.i("refreshToken => before refresh ${tokens?.refresh_token.isNull("tokens?.refresh_token")}")

        // Without stored tokens or a refresh token, returns false without a network call.
        val refreshToken = tokens ?: return false
        val rt = refreshToken.refresh_token ?: return false

        // Concurrent callers share one Deferred, so only one refresh request is sent. Each waiting
        // caller gets the same result.
        val deferred = refreshMutex.withLock {
        if (deferredSessionRefresh == null) {
            log.i("refreshToken => deferredSessionRefresh is null")
            // Runs in clientScope, so cancelling a waiting caller does not cancel the request
            // itself.
            deferredSessionRefresh = clientScope.async {
                val result = oidc.refreshToken(rt)
                val newRefreshToken = (result as? NetworkResult.Success)?.body

                if (newRefreshToken != null) {
                    setTokens(newRefreshToken)
                } else if (result is NetworkResult.Error.HttpError && result.code == HttpStatusCode.Unauthorized) {
                    clearAllData()
                    return@async null
                }

                log.i("refreshToken => after refresh ${newRefreshToken.isNull("tokens")}")

                newRefreshToken
            }
        }
        deferredSessionRefresh!!
        }

        // True only when new tokens were received and stored.
        val isRefreshing = try {
            deferred.await() != null
        } finally {
            // Reset so the next call starts a fresh refresh instead of reusing a finished result,
            // a failed one too. A refresh still running when this caller is cancelled stays shared.
            if (deferred.isCompleted) refreshMutex.withLock { if (deferredSessionRefresh === deferred) deferredSessionRefresh = null }
        }

        log.i("refreshToken => is successful ? $isRefreshing")

        return isRefreshing
    }

    private fun clearAllData() {
        log.i("clearAllData => clearing everything")

        // Runs first so in-memory tokens and stateFlow move to UNAUTHENTICATED before the stores
        // are wiped.
        setTokens(null)
        storage.clear(true)
        secureStorage.clear()
    }

    /**
     * Logs only presence, such as "value is not null", never the token content.
     */
    private fun Any?.isNull(name: String): String {
        return "$name ${if (this == null) "is null" else "is not null"}"
    }

    companion object {
        /**
         * Key under which the whole Tokens object is stored as one JSON string.
         */
        private const val TOKENS = "user.tokens"
    }
}
