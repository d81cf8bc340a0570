package co.selrania.base.api.oidc

/**
 * Environment configuration.
 *
 * Contains client credentials and server-specific endpoints.
 */
enum class OidcEnv(
    val envName: String,
    val isPublic: Boolean = false,
    val clientId: String = CLIENT_ID,
    val clientSecret: String = CLIENT_SECRET,
    val redirectUrl: String = REDIRECT_URL,
) {
    PRD("prd", true),
    UAT("uat"),
    SUP("sup"),
    INT("int"),
    LAT("lat"),
    TRG("trg"),
    ;

    // URL template functions
    fun getAuthorizationEndpoint(isPidEnabled: Boolean): String {
        val loginUrl = if (isPidEnabled) LOGIN_V2_URL else LOGIN_URL
        return "https://${loginUrl.replace(ENV_PLACEHOLDER, envName)}/$AUTHORIZATION_ENDPOINT"
    }

    val tokenEndpoint: String
        get() = "https://${BASE_API_URL.replace(ENV_PLACEHOLDER, envName)}/$TOKEN_ENDPOINT"

    /**
     * The implicit endpoint uses a host on a separate domain from the token and revoke endpoints.
     */
    val implicitEndpoint: String
        get() = "https://${TELENET_API_URL.replace(ENV_PLACEHOLDER, envName)}/$IMPLICIT_ENDPOINT"

    val revokeTokenEndpoint: String
        get() = "https://${BASE_API_URL.replace(ENV_PLACEHOLDER, envName)}/$REVOKE_TOKEN_ENDPOINT"

    /**
     * Private, so the templates are reachable only through the members above.
     */
    private companion object {
        const val ENV_PLACEHOLDER = "{{env}}"
        const val LOGIN_URL = "login.$ENV_PLACEHOLDER.carrier.example"
        const val LOGIN_V2_URL = "login2.$ENV_PLACEHOLDER.carrier.example"
        const val BASE_API_URL = "api.$ENV_PLACEHOLDER.carrier.example"
        const val TELENET_API_URL = "api.$ENV_PLACEHOLDER.cable-provider.example"
        private const val AUTHORIZATION_ENDPOINT = "openid/oauth/authorize"
        private const val TOKEN_ENDPOINT = "openid/oauth/token"
        private const val REVOKE_TOKEN_ENDPOINT = "openid/token/revokeToken"
        private const val IMPLICIT_ENDPOINT = "jwt-redirect/public/carrier/jwt-service"
    }
}
