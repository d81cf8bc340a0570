/*
 * Contract for reading identity and bearer tokens and refreshing them asynchronously, reporting
 * success through a callback.
 */
package co.selrania.base.api.authentication

interface Authenticator {
    val identityToken: IdentityToken
    val bearerToken: String?
    fun shouldRefreshToken(): Boolean
    fun refreshToken(callback: (success: Boolean) -> Unit)
}
