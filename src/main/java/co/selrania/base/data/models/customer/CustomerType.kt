/*
 * Maps customer type strings onto Business or Domestic.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
enum class CustomerType(val value: String) {
    Business("Business"),
    Domestic("Residential");

    companion object {

        fun from(value: String): CustomerType {
            // Matching ignores case: "residential" or "domestic" gives Domestic, "business" gives
            // Business, and any other text also gives Domestic.
            return when {
                "domestic".equals(value, true) || "residential".equals(value, true) -> Domestic
                "business".equals(value, true) -> Business
                else -> Domestic
            }
        }
    }
}
