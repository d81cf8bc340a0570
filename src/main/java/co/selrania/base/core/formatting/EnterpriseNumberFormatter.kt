package co.selrania.base.core.formatting

/**
 * Object to format an enterprise number.
 */
object EnterpriseNumberFormatter {

    /**
     * Formats a given enterprise number. Expects a 10-digit enterprise
     * number in the form of "0123456789". Will format into
     * "0123.456.789".
     *
     * @param input The enterprise number to format.
     * @return The formatted enterprise number.
     */
    fun format(input: String): String =
        if (input.length == 10 && input.all { it.isDigit() })
            buildString {
                append(input)
                // Index 8 already counts the dot inserted at 4: "0123456789" becomes
                // "0123.456789", then "0123.456.789".
                insert(4, '.')
                insert(8, '.')
            }
        else
            input

}
