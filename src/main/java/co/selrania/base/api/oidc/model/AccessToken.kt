/*
 * Models an access token; from() builds one from a raw map, keeping only the "http"-prefixed keys
 * as claims. The getters read fixed claim keys or compare exp with the current time.
 */
package co.selrania.base.api.oidc.model

import co.selrania.base.api.oidc.extensions.filterClaims
import co.selrania.base.util.DateTime
import kotlinx.serialization.Serializable

@Serializable
data class AccessToken(
    val scope: String? = null,
    val salt: String? = null,
    val exp: Long? = 0,
    val claims: Map<String, String?> = mutableMapOf(),
) {

    val bssSystem: System?
        get() = System.from(claims["http://telenet.be/claims/bss_system"])

    val customerNumber: String?
        get() = claims["http://telenet.be/claims/customer_number"]

    val identity: String?
        get() = claims["http://telenet.be/claims/identity"]

    /**
     * A null exp counts as expired; otherwise exp is compared with DateTime.currentTimeMillis /
     * 1000, so exp equal to that value is not yet expired.
     */
    val isExpired: Boolean
        get() = exp == null || (exp < (DateTime.currentTimeMillis / 1000))

    // Treated as expired 60 seconds before the actual expiry time
    val isAlmostExpired: Boolean
        get() = exp == null || ((exp - 60) < (DateTime.currentTimeMillis / 1000))

    companion object {
        // An empty map gives null instead of a token.
        fun from(token: Map<String, Any?>): AccessToken? {
            if (token.isEmpty()) {
                return null
            }
            // exp is taken as a Long if it already is one, else parsed from its string form, so an
            // Int or numeric string also works; a missing exp stays null.
            return AccessToken(
                scope = token["scope"].toString(),
                salt = token["salt"].toString(),
                exp = (token["exp"] as? Long) ?: token["exp"]?.toString()?.toLong(),
                claims = token.filterClaims(),
            )
        }
    }
}
