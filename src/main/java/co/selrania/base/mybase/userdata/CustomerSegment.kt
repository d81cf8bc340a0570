/*
 * Turns a segment string into a CustomerSegment, falling back to UNKNOWN.
 */
package co.selrania.base.mybase.userdata

import java.util.Locale

enum class CustomerSegment(val value: String) {
    RESIDENTIAL("RESIDENTIAL"),
    BUSINESS("BUSINESS"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Both sides are uppercased with the default locale, so null or unmatched input gives
         * UNKNOWN.
         */
        fun parse(value: String?) = value?.uppercase(Locale.getDefault())
            ?.let { raw -> values().firstOrNull { it.value.uppercase(Locale.getDefault()) == raw } }
            ?: UNKNOWN
    }
}
