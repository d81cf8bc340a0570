package co.selrania.base.api.authentication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginRequest(
    val url: String,
    private var scope: CoroutineScope,
    internal val onRedirect: suspend (String) -> LoginRequestResult?
) {

    // Suspending variant of the redirect handling
    suspend fun onRedirect(url: String): LoginRequestResult? {
        // Calling invoke on the property avoids resolving to this method, which would recurse.
        return onRedirect.invoke(url)
    }

    // Runs the redirect handling in the scope and reports the result to the callback
    fun redirect(url: String, callback: (LoginRequestResult?) -> Unit) {
        // Exceptions from the handler go to the scope, not the callback, and a cancelled scope may
        // never call it.
        scope.launch {
            callback(onRedirect(url))
        }
    }
}
