/*
 * Converts phone-number strings between a form with the 32 prefix and a national form starting
 * with 04. Only the matched prefix is rewritten, and other strings are returned unchanged.
 */
package co.selrania.base.data.models

fun String.toProductIdentifier(): String = to04()

fun String.to32(): String =
    when {
        startsWith("+32") -> replaceFirst("+32", "32")
        startsWith("0032") -> replaceFirst("0032", "32")
        // For example, "0471…" becomes "32471…".
        startsWith("04") -> replaceFirst("04", "324")
        else -> this
    }

fun String.to04(): String =
    when {
        startsWith("+324") -> replaceFirst("+324", "04")
        startsWith("00324") -> replaceFirst("00324", "04")
        startsWith("324") -> replaceFirst("324", "04")
        else -> this
    }
