/*
 * Serializable enum of invoice types, with a case-insensitive parser that maps upper snake-case
 * strings to its values.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
enum class InvoiceType {
    Electronic, PaperAndElectronic;

    companion object {
        /**
         * "paper_and_electronic" gives PaperAndElectronic; any unmatched text, such as "paper",
         * gives null.
         */
        fun from(value: String) = when {
            value.equals("PAPER_AND_ELECTRONIC", true) -> PaperAndElectronic
            value.equals("ELECTRONIC", true) -> Electronic
            else -> null
        }
    }
}
