package co.selrania.base.core.formatting

/**
 * Object to format an NRN.
 */
object NrnFormatter {

    /**
     * Formats a given NRN. Expects a 11-digit NRN in the form of "01234567890".
     * Will format into "01.23.45-678.90".
     *
     * @param input The NRN to format.
     * @return The formatted NRN.
     */
    fun formatNrn(input: String): String =
        if (input.length == 11 && input.all { it.isDigit() })
            "${input.substring(0, 2)}." +
                    "${input.substring(2, 4)}." +
                    "${input.substring(4, 6)}-" +
                    "${input.substring(6, 9)}." +
                    input.substring(9, 11)
        else
            input

}
