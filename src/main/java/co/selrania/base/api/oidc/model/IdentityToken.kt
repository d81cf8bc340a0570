/*
 * Models an identity token as a serializable value built by from, which copies the standard fields
 * from a decoded claim map and keeps the rest through filterClaims. The getters below read custom
 * claims from that map, so each is null when from got a map without them.
 */
package co.selrania.base.api.oidc.model

import co.selrania.base.api.oidc.extensions.filterClaims
import co.selrania.base.data.models.customer.UnknownBssSystemException
import co.selrania.base.data.models.to04
import kotlinx.serialization.Serializable

@Serializable
data class IdentityToken(
    val iss: String? = null,
    val iat: Long? = 0L,
    val aud: String? = null,
    val sub: String? = null,
    val preferred_username: String? = null,
    val given_name: String? = null,
    val family_name: String? = null,
    val email: String? = null,
    val exp: Long? = 0L,
    val auth_time: Long? = 0L,
    val nonce: String? = null,
    val claims: Map<String, String?> = mutableMapOf()
) {
    companion object {
        fun from(token: Map<String, Any?>): IdentityToken? {
            // An empty map yields null rather than a token with every field unset.
            if (token.isEmpty()) return null

            val authTime = token["auth_time"]
            val exp = token["exp"]
            // Times use as? Long, so an Int or String value becomes null rather than the 0L
            // default, while string fields take toString of any value.
            return IdentityToken(
                iss = token["iss"]?.toString(),
                iat = token["iat"] as? Long,
                aud = token["aud"]?.toString(),
                sub = token["sub"]?.toString(),
                preferred_username = token["preferred_username"]?.toString(),
                given_name = token["given_name"]?.toString(),
                family_name = token["family_name"]?.toString(),
                email = token["email"]?.toString(),
                auth_time = authTime as? Long,
                exp = exp as? Long,
                nonce = token["nonce"]?.toString(),
                claims = token.filterClaims()
            )
        }
    }

    val bssSystem: System?
        get() = System.from(claims["http://telenet.be/claims/bss_system"])

    /**
     * Throws when the claim is absent or System.from returns null.
     */
    val bssSystemOrThrow: System
        get() = bssSystem ?: throw UnknownBssSystemException

    val customerNumber: String?
        get() = claims["http://telenet.be/claims/customer_number"]

    val identity: String?
        get() = claims["http://telenet.be/claims/identity"]

    /**
     * Null whenever the identity claim is missing.
     */
    val msisdn: String?
        get() = identity?.to04()
}
