package co.selrania.base.ocapi.core.model

/**
 * Generic credentials provider.
 */
interface Authenticator {
    /**
     * Returns the bearer token
     * @return The token when available, otherwise null
     */
    val bearerToken: String

    /**
     * The identity token
     * @return The [IdentityToken] when available, otherwise null
     */
    val identityToken: IdentityToken?

    /**
     * Indicates if the token should be refreshed
     * For example based on expiration
     * @return true if the token should be refreshed, otherwise false
     */
    fun shouldRefreshToken(): Boolean

    /**
     * Refreshes the related tokens
     * @param callback a callback receiving the result
     */
    fun refreshToken(callback: ((Boolean) -> Unit)?)
}
