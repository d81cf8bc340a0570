@file:JvmName("IdentityTokenKt")

package co.selrania.base.ocapi.core.model

/**
 * Returns the connected msisdn, if present, otherwise null
 * @return The msisdn in local format (04xx xxx xxx)
 */
val IdentityToken.msisdn: String?
    get() = identityClaim?.to04()

/**
 * Converts an msisdn in OCAPI format (+324xx xxxxxx) into the OCAPI product identifier (04xx xxxxxx)
 */
fun String.toProductIdentifier() = to04()

/**
 * Converts a msisdn into international format without prefix (324xx xxxxxx)
 */
fun String.to32(): String {
    var msisdn = this
    // Only the first matching prefix is rewritten, so "0032475123456" becomes "32475123456"; input
    // with none of these prefixes, including empty input, is returned unchanged.
    if (this.startsWith("+32")) {
        msisdn = this.replaceFirst("+32", "32")
    } else if (this.startsWith("0032")) {
        msisdn = this.replaceFirst("0032", "32")
    } else if (this.startsWith("04")) {
        msisdn = this.replaceFirst("04", "324")
    }
    return msisdn
}

/**
 * Converts a msisdn into local format (04xx xxx xxx)
 */
internal fun String.to04(): String {
    var msisdn = this
    // Each prefix keeps the mobile 4, so "+32475123456" and "32475123456" both become
    // "0475123456"; other input is returned as is.
    if (this.startsWith("+324")) {
        msisdn = this.replaceFirst("+324", "04")
    } else if (this.startsWith("00324")) {
        msisdn = this.replaceFirst("00324", "04")
    } else if (this.startsWith("324")) {
        msisdn = this.replaceFirst("324", "04")
    }
    return msisdn
}
