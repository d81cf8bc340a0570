/*
 * Serializable refresh token model, buildable from a map; an empty map yields null.
 */
package co.selrania.base.api.oidc.model

import kotlinx.serialization.Serializable

@Serializable
data class RefreshToken(
    val t: String? = null,
    val e: String? = null,
    val exp: Long? = 0L
) {

    companion object {
        fun from(token: Map<String, Any>): RefreshToken? {
            if (token.isEmpty()) return null
            // A non-Long exp becomes null, but a non-String t or e throws.
            return RefreshToken(
                token["t"] as String?,
                token["e"] as String?,
                token["exp"] as? Long
            )
        }
    }
}
