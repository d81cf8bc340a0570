package co.selrania.base.core.validation

internal object EidCardNumberValidator : InputValidator {

    private val REGEX_BELGIAN_CITIZEN =
        Regex(pattern = "^[a-zA-Z0-9]{3}-?[0-9]{7}-?[0-9]{2}$")

    private val REGEX_EU_CITIZEN =
        Regex(pattern = "^[bB][0-9]{9}$")

    private val REGEX_NON_EU_CITIZEN =
        Regex(pattern = "^[0-9]{9}$")

    override fun validate(input: String): Boolean {
        return try {
            // Separators are stripped before matching, so the optional hyphens in the pattern
            // never occur.
            val alphaNumeric = input.filterAlphaNumeric()
            when {
                REGEX_BELGIAN_CITIZEN.matches(alphaNumeric) -> {
                    // Letters in the prefix are dropped here, so the base keeps only the digits.
                    // The check digits equal the base mod 97 (97 when that is 0), not 97 minus it.
                    val numeric = input.filterNumeric()
                    val base = numeric.dropLast(2).toLong()
                    val validation = (base % 97).let { if (it == 0L) 97L else it }
                    val actualDigits = numeric.takeLast(2).toLong()
                    actualDigits == validation
                }
                // EU and non-EU card numbers are accepted on format alone, with no checksum.
                REGEX_EU_CITIZEN.matches(alphaNumeric) -> true
                REGEX_NON_EU_CITIZEN.matches(alphaNumeric) -> true
                else -> false
            }
        } catch (e: Exception) {
            false
        }
    }
}
