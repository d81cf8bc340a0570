package co.selrania.base.mybase.mobileonboarding.util

import co.selrania.base.data.models.mobile.InvalidSimNumberException

/**
 * Formatter to turn the last 13 digits of an iccid into a full iccid.
 * A 4 digit sim number is returned as is; anything else is rejected.
 */
object SimNumberFormatter {

    const val SIMNUMBER_REGEX = "([0-9]{13})|([0-9]{4})"
    const val SIMNUMBER_PREFIX = "893203"

    fun formatAsIccidOrThrow(input: String): String {
        // matchEntire needs the whole input to match, so 5 to 12 digits, or any space or letter,
        // throws.
        val match = SIMNUMBER_REGEX.toRegex().matchEntire(input)

        return when {
            match == null -> throw InvalidSimNumberException
            // Group 1 is set only by the 13-digit branch, so the prefix always yields 19 digits.
            match.groups[1] != null -> SIMNUMBER_PREFIX + input
            else -> input
        }
    }
}
