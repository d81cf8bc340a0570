/*
 * Accepts ten digits starting with 0, after dropping non-digits, whose last two equal 97 minus the
 * first eight mod 97.
 */
package co.selrania.base.core.validation

internal object EnterpriseNumberValidator : InputValidator {

    private val REGEX_ENTERPRISE_NUMBER =
        Regex(pattern = "^0[0-9]{3}\\.?[0-9]{3}\\.?[0-9]{3}$")

    override fun validate(input: String): Boolean {
        return try {
            val numeric = input.filterNumeric()
            when {
                // Example: 0000000196 has base 1, and 97 minus 1 mod 97 is 96, which matches its
                // last two digits.
                REGEX_ENTERPRISE_NUMBER.matches(numeric) -> {
                    val base = numeric.take(8).toDouble()
                    val mod = base.mod(97.0)
                    val validationDigits = 97 - mod
                    val actualDigits = numeric.takeLast(2).toDouble()
                    actualDigits == validationDigits
                }
                else -> false
            }
        } catch (e: Exception) {
            false
        }
    }
}
