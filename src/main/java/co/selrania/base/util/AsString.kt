package co.selrania.base.util

/**
 * Util convert Type T To String
 */

fun Number.asString(): String {
    return this.toString()
}

fun List<*>.asString(): String {
    // Elements use toString() with no spaces, so [1, 2] gives "1,2".
    return this.joinToString(",")
}

fun String.asString(): String {
    return this
}

fun Boolean.asString(): String {
    return if (this) "true" else "false"
}
