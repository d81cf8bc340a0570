/*
 * Default client credentials and redirect URL shared by every OidcEnv entry.
 */
package co.selrania.base.api.oidc

internal const val CLIENT_ID = "YOUR_CLIENT_ID"

internal const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

internal const val REDIRECT_URL = "carrier-app-openid://openid/"
