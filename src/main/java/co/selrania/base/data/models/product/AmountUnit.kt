/*
 * Units an amount can be measured in, with a case-insensitive lookup from raw unit labels.
 */
package co.selrania.base.data.models.product

enum class AmountUnit {
    Minutes,
    Seconds,
    GB,
    MB,
    KB,
    Sms,
    Mms,
    Percentage,
    Monetary;

    companion object {

        const val BYTE_CONVERSION_FACTOR = 1024

        // Maps a raw unit label (case-insensitive) to its unit, or null when it is not recognised.
        fun from(unit: String?): AmountUnit? = when {
            // A null label matches no branch, because equals on a null receiver is false against
            // these non-null strings, so it yields null.
            unit.equals("gb", ignoreCase = true) -> GB
            unit.equals("kb", ignoreCase = true) -> KB
            unit.equals("mb", ignoreCase = true) -> MB
            // Both the short and long spellings map to Minutes, while Seconds below accepts only
            // the full word.
            listOf("min", "minutes").any { unit.equals(it, ignoreCase = true) } -> Minutes
            unit.equals("seconds", ignoreCase = true) -> Seconds
            listOf("sms", "number").any { unit.equals(it, ignoreCase = true) } -> Sms
            unit.equals("mms", ignoreCase = true) -> Mms
            // No label maps to Percentage, so from never returns it.
            listOf("EUR", "EURO").any { unit.equals(it, ignoreCase = true) } -> Monetary
            else -> null
        }
    }
}
