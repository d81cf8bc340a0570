/*
 * Turns a status string into a ProductStatus, ignoring case.
 */
package co.selrania.base.mybase.userdata

enum class ProductStatus(val value: String) {
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Null or unmatched input, for example "PENDING", gives UNKNOWN.
         */
        fun parse(value: String?) =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
