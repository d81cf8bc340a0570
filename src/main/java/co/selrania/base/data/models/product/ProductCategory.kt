/*
 * Category enum read from text, falling back to UNKNOWN instead of null.
 */
package co.selrania.base.data.models.product

import kotlin.text.equals

enum class ProductCategory(val value: String) {
    PREPAID("PREPAID"),
    POSTPAID("POSTPAID"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun parse(value: String?): ProductCategory {
            // Case-insensitive, so "prepaid" gives PREPAID; null or unmatched text gives UNKNOWN.
            return values().firstOrNull { it.value.equals(value, true) } ?: UNKNOWN
        }
    }
}
