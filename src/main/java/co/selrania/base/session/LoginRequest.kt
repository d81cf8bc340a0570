package co.selrania.base.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Wrapper object holding data, related to Oidc Authorization Request.
 *
 * @property url Authorization URL for Web login
 * @property onRedirect Callback to be invoked with responded URL when finishing Web Login
 */
class LoginRequest(
    val url: String,
    private var scope: CoroutineScope,
    internal val onRedirect: suspend (String) -> LoginRequestResult,
) {
    /**
     * Inside the class a call written as onRedirect(url) resolves to this suspend member, which
     * forwards to the constructor lambda.
     */
    suspend fun onRedirect(url: String): LoginRequestResult = onRedirect.invoke(url)

    fun redirect(url: String, callback: (LoginRequestResult) -> Unit) {
        // The callback runs only after onRedirect completes, and only while the given scope is
        // still active.
        scope.launch {
            val result = onRedirect(url)
            callback.invoke(result)
        }
    }
}
