/*
 * Brand enum read from text, falling back to UNKNOWN instead of null.
 */
package co.selrania.base.data.models.product

import kotlin.text.equals

enum class ProductBrand(val value: String) {
    BASE("BASE"),
    OTHER("OTHERS"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun parse(value: String?): ProductBrand {
            // Matches the value, not the name: "OTHERS" gives OTHER, but "OTHER" gives UNKNOWN.
            return values().firstOrNull { it.value.equals(value, true) } ?: UNKNOWN
        }
    }
}
