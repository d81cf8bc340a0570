/*
 * Encodes bytes with the JDK's standard Base64 encoder, padding included.
 */
package co.selrania.base.util

/**
 * Base64 (RFC 4648, padded) for the OIDC calls' Basic client authentication.
 */
object Base64 {
    fun encode(bytes: ByteArray): String = java.util.Base64.getEncoder().encodeToString(bytes)
}
