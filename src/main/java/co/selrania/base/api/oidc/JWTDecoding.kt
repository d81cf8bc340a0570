/*
 * Verifies a signed JWT against each key in JWT.publicKeys and returns its claims as strings.
 * decode delegates to decodeToClaims, which returns the claims from the first key that parses the
 * token. If every key fails, it returns null, and decode turns that into an empty map.
 */
@file:JvmName("JWTKt")

package co.selrania.base.api.oidc

import android.util.Base64
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.impl.DefaultClaims
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec

/**
 * Null-valued claims are dropped, and the remaining values are converted with toString.
 */
fun JWT.decode(token: String) =
    decodeToClaims(token)?.entries?.filter { it.value != null }?.map { it.key to it.value.toString() }?.toMap()
        ?: mapOf()

private fun decodeToClaims(token: String): DefaultClaims? {
    val factory = KeyFactory.getInstance("RSA")
    JWT.publicKeys.forEach {
        // Any failure, such as a bad key, a signature mismatch or an expired token, moves on to
        // the next key.
        try {
            val publicKeyPEM = it
                .replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
            val keySpec = Base64.decode(publicKeyPEM.toByteArray(Charsets.UTF_8), 0)

            val signingKey = factory.generatePublic(X509EncodedKeySpec(keySpec)) as RSAPublicKey
            val key = Jwts.parser().setSigningKey(signingKey).parseClaimsJws(token)
            val claims = key.body as DefaultClaims

            return claims
        } catch (e: Exception) {
            // Do nothing, try next key
        }
    }

    return null
}
