/*
 * Rewrites a number's leading +324, 00324 or 324 prefix to 04, e.g. +32471 becomes 0471; other
 * strings come back unchanged.
 */
package co.selrania.base.core.model

fun String.to04(): String {
    return this.let {
        if (startsWith("+324"))
            replaceFirst("+324", "04")
        else
            if (startsWith("00324"))
                replaceFirst("00324", "04")
            else
                if (startsWith("324"))
                    replaceFirst("324", "04")
                else
                    it
    }
}
