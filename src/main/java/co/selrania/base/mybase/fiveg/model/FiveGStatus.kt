/*
 * Parses status strings into constants, ignoring case, and throws IllegalArgumentException when
 * nothing matches; the three flags test for one exact state each.
 */
package co.selrania.base.mybase.fiveg.model

enum class FiveGStatus(val value: String) {
    PENDING("PENDING"),
    ELIGIBLE("ELIGIBLE"),
    NOT_ELIGIBLE("NOT_ELIGIBLE"),
    ENABLED("ENABLED"),
    DISABLED("DISABLED");

    val isEnabled get() = this === ENABLED

    val isEligible get() = this === ELIGIBLE

    val isPending get() = this === PENDING

    companion object {
        /**
         * For example, "eligible" yields ELIGIBLE, while "active" throws because no constant's
         * value matches it.
         */
        infix fun from(value: String): FiveGStatus = values()
            .firstOrNull { it.value.equals(value, ignoreCase = true) }
            ?: throw IllegalArgumentException("$value does not match any existing enum value from FiveGStatus")

        fun String.toFiveGStatus() = from(this)
    }
}
