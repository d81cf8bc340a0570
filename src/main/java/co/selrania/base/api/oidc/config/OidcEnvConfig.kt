/*
 * Holds one OIDC environment's client settings and builds each endpoint URL by putting envName
 * into a base host and appending a fixed path. Subclasses may replace the base hosts.
 */
package co.selrania.base.api.oidc.config

open class OidcEnvConfig(val envName: String) {
    val clientId = "YOUR_CLIENT_ID"
    val clientSecret = "YOUR_CLIENT_SECRET"
    val redirectUrl = "sample-app-openid://openid/"

    protected open val authenticationBaseUrl = "https://login.$envName.mobileco.example"
    protected open val tokenBaseUrl = "https://api.$envName.mobileco.example"
    protected open val implicitBaseUrl = "https://api.$envName.cableco.example"

    /**
     * These URLs are computed on each read, not stored, so a subclass's overridden base URLs are
     * used; a value stored in this constructor would see them still unset.
     */
    val implicitEndpointUrl get() = "$implicitBaseUrl/$IMPLICIT_ENDPOINT"
    val authorizationEndpointUrl get() = "$authenticationBaseUrl/$AUTHORIZATION_ENDPOINT"
    val tokenEndpointUrl get() = "$tokenBaseUrl/$TOKEN_ENDPOINT"
    val revokeTokenEndpointUrl get() = "$tokenBaseUrl/$REVOKE_TOKEN_ENDPOINT"

    private companion object {
        const val IMPLICIT_ENDPOINT = "jwt-redirect/public/base/jwt-service"
        const val AUTHORIZATION_ENDPOINT = "openid/oauth/authorize"
        const val TOKEN_ENDPOINT = "openid/oauth/token"
        const val CLIENT_ID = "YOUR_CLIENT_ID"
        const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"
        const val REDIRECT_URL = "sample-app-openid://openid/"
        const val REVOKE_TOKEN_ENDPOINT = "openid/token/revokeToken"
    }
}
