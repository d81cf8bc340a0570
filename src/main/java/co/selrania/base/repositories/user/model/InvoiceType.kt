package co.selrania.base.repositories.user.model

import kotlinx.serialization.Serializable

@Serializable
enum class InvoiceType {
    Electronic,
    PaperAndElectronic,
    ;

    companion object {
        /**
         * Maps a type to an invoice type.
         *
         * @param value The value string to map.
         *
         * @return The mapped invoice type, or null if the value is not supported.
         */
        fun from(value: String): InvoiceType? = when {
            // Unlike the other mappers, unknown input returns null, so callers must handle a
            // missing invoice type.
            value.equals("PAPER_AND_ELECTRONIC", ignoreCase = true) -> PaperAndElectronic
            value.equals("ELECTRONIC", ignoreCase = true) -> Electronic
            else -> null
        }
    }
}
