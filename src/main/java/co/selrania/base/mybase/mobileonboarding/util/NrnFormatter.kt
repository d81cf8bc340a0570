package co.selrania.base.mybase.mobileonboarding.util

/**
 * Small formatter to best format NRN's so they can be displayed
 */
object NrnFormatter {

    /**
     * We're given 11 digit NRN, we will format the string to make it more readable
     * If the string does not need to be formatted as an NRN, we return it untouched.
     * We'll look for an 11 digits only NRN, if we can't find that one, we suppose the format won't
     * be good and won't mutate it
     */
    fun formatNrn(input: String): String {
        // check length == 11
        return if (input.length == 11 && input.all { Character.isDigit(it) }) {
            "${input.substring(0, 2)}." +
                "${input.substring(2, 4)}." +
                "${input.substring(4, 6)}-" +
                "${input.substring(6, 9)}." +
                input.substring(9, 11)
        } else {
            // Any other length or any non-digit, e.g. an already formatted "12.34.56-789.01",
            // comes back unchanged; "12345678901" becomes "12.34.56-789.01".
            input
        }
    }
}
