/*
 * Product statuses, each holding a string code, with a lenient parser.
 */
package co.selrania.base.data.models.product

enum class ProductStatus(val value: String) {
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Matches case-insensitively, so "active" gives ACTIVE; null or unmatched input gives
         * UNKNOWN instead of throwing.
         */
        fun parse(value: String?): ProductStatus {
            return ProductStatus.values().find {
                it.value.equals(
                    value,
                    true
                )
            } ?: UNKNOWN
        }
    }
}
