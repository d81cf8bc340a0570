/*
 * Serializable prepaid or postpaid contract kind, each carrying an uppercase string value.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
enum class ContractType(val value: String) {
    Prepaid("PREPAID"), Postpaid("POSTPAID");

    companion object {
        /**
         * Matches case-insensitively, so "Prepaid" gives Prepaid; any other input, such as
         * "hybrid", yields Postpaid.
         */
        fun from(value: String) = if (value.equals("prepaid", true)) Prepaid
        else if (value.equals("postpaid", true)) Postpaid else Postpaid
    }
}
