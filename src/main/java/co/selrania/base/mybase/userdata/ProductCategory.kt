/*
 * Turns a category string into a ProductCategory, ignoring case.
 */
package co.selrania.base.mybase.userdata

enum class ProductCategory(val value: String) {
    PREPAID("PREPAID"),
    POSTPAID("POSTPAID"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Null or unmatched input, such as "prepay", gives UNKNOWN rather than throwing.
         */
        fun parse(value: String?) =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
