/*
 * Accepts eleven digits, after dropping non-digits, whose last two equal 97 minus the first nine
 * mod 97, or the same check computed with 2 prefixed to those nine.
 */
package co.selrania.base.core.validation

internal object NrnValidator : InputValidator {

    private val REGEX_NRN =
        Regex(pattern = "^[0-9]{2}\\.?[0-9]{2}\\.?[0-9]{2}-?[0-9]{3}\\.?[0-9]{2}$")

    override fun validate(input: String): Boolean {
        try {
            val numeric = input.filterNumeric()
            when {
                REGEX_NRN.matches(numeric) -> {
                    val base = numeric.dropLast(2)
                    val actualDigits = numeric.takeLast(2).toLong()
                    val validationDigitsIfBefore2000 = 97 - base.toLong() % 97
                    // Prefixing 2 to the nine-digit base adds two billion, giving the second
                    // accepted check value.
                    val validationDigitsIfAfter2000 = 97 - ("2$base".toLong() % 97)
                    return actualDigits == validationDigitsIfAfter2000 || actualDigits == validationDigitsIfBefore2000
                }
                else -> return false
            }
        } catch (e: Exception) {
            return false
        }
    }
}
