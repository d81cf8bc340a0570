package co.selrania.base.core.formatting

import co.selrania.base.data.models.mobile.InvalidSimNumberException

/**
 * Object to format a SIM card number to a ICCID number.
 */
object SimNumberFormatter {
    const val SIMNUMBER_PREFIX = "893203"
    /**
     * Group 3 is the bare 13-digit alternative, the only one that gets the prefix, giving 19
     * digits. A 4-digit input matches group 4 and is returned unchanged.
     */
    const val SIMNUMBER_REGEX = "((${SIMNUMBER_PREFIX})[0-9]{13})|([0-9]{13})|([0-9]{4})"

    /**
     * Convert SIM number into an ICCID number. A 13-digit number gets the prefix prepended,
     * other matching inputs are returned unchanged.
     *
     * @param input sim number string
     * @return ICCID number with leading '893203'.
     * @throws InvalidSimNumberException when the input couldn't be converted.
     */
    fun formatAsIccidOrThrow(input: String): String =
        (SIMNUMBER_REGEX.toRegex().matchEntire(input) ?: throw InvalidSimNumberException)
            .let { result ->
                if (result.groups[3] != null) "${SIMNUMBER_PREFIX}$input" else input
            }

}
