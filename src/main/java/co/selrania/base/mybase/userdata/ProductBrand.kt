/*
 * Turns a brand string into a ProductBrand by matching case-insensitively.
 */
package co.selrania.base.mybase.userdata

enum class ProductBrand(val value: String) {
    BASE("BASE"),
    /**
     * OTHER parses from the text "OTHERS", not "OTHER".
     */
    OTHER("OTHERS"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun parse(value: String?) =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
