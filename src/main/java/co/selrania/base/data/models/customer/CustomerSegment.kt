package co.selrania.base.data.models.customer

import java.util.Locale

/**
 * This enum represents customer segments used to legacy objects represent
 * Customers
 */
enum class CustomerSegment(val value: String) {
    RESIDENTIAL("RESIDENTIAL"), BUSINESS("BUSINESS"), UNKNOWN("UNKNOWN");

    companion object {

        /**
         * @param value represents value to be parsed.
         * @return Null safe enum representing customer segment
         */
        fun parse(value: String?): CustomerSegment {
            // A null value, or any text matching no constant, gives UNKNOWN.
            return if (value == null) {
                UNKNOWN
            } else {
                // Both sides are uppercased with the same default locale, so the match ignores
                // case. For example, "business" gives BUSINESS.
                val valueUpperCaseString = value.uppercase(Locale.getDefault())
                return CustomerSegment.values()
                    .firstOrNull { it.value.uppercase(Locale.getDefault()) == valueUpperCaseString } ?: UNKNOWN
            }
        }
    }
}
