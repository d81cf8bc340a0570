/*
 * Maps free-text unit labels onto a fixed unit set, ignoring case, and returns null for labels it
 * does not recognise.
 */
package co.selrania.base.dataproviders.plan

enum class AmountUnit { Minutes, Seconds, GB, MB, KB, Sms, Mms, Percentage, Monetary;
    companion object {
        fun from(unit: String?): AmountUnit? {
            // Checks run top to bottom and the first match wins; a null unit equals no label, so
            // it falls through to null.
            return when {
                unit.equals("gb", ignoreCase = true) -> GB
                unit.equals("kb", ignoreCase = true) -> KB
                unit.equals("mb", ignoreCase = true) -> MB
                listOf("min", "minutes").any {
                    unit.equals(it, ignoreCase = true)
                } -> Minutes

                unit.equals("seconds", ignoreCase = true) -> Seconds
                // Both sms and number map to Sms, so Number also gives Sms.
                listOf("sms", "number").any {
                    unit.equals(it, ignoreCase = true)
                } -> Sms

                unit.equals("mms", ignoreCase = true) -> Mms
                // Only euro labels give Monetary, and this parser never returns Percentage.
                listOf("EUR", "EURO").any {
                    unit.equals(it, ignoreCase = true)
                } -> Monetary
                else -> null
            }
        }
    }

}
