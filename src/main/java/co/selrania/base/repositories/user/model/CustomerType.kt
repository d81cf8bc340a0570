package co.selrania.base.repositories.user.model

import kotlinx.serialization.Serializable

@Serializable
enum class CustomerType(
    val value: String,
) {
    Business("Business"),
    /**
     * The stored value is "Residential", not the enum name, and from accepts both spellings.
     */
    Domestic("Residential"),
    ;

    companion object {
        /**
         * Maps a type to customer type.
         *
         * @param value The value string to map.
         *
         * @return The mapped customer type, default Domestic.
         */
        fun from(value: String): CustomerType = when {
            // Only "business", in any case, yields Business. Everything else falls back to
            // Domestic.
            value.equals("domestic", ignoreCase = true) -> Domestic
            value.equals("residential", ignoreCase = true) -> Domestic
            value.equals("business", ignoreCase = true) -> Business
            else -> Domestic
        }
    }
}
