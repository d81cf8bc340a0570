/*
 * Enum constants for customer match strings.
 */
package co.selrania.base.data.models.customer

enum class CustomerMatchType(val value: String) {
    Soft("soft"),
    Hard("hard"),
    None("none");

    companion object {
        fun from(value: String?): CustomerMatchType {
            // Matching ignores case, so "HARD" gives Hard; null or unrecognized input falls back
            // to None.
            return values().firstOrNull { value.equals(it.value, ignoreCase = true) } ?: None
        }
    }
}
