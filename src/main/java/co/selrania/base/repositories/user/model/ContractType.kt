package co.selrania.base.repositories.user.model

import kotlinx.serialization.Serializable

@Serializable
enum class ContractType(
    val value: String,
) {
    Prepaid("PREPAID"),
    Postpaid("POSTPAID"),
    ;

    companion object {
        /**
         * Maps a contract type.
         *
         * @param value The value string to map.
         *
         * @return The mapped contract type, default POSTPAID.
         */
        fun from(value: String): ContractType = when {
            // Any unrecognised or empty value also yields Postpaid, so from never throws and never
            // returns null.
            value.equals("prepaid", ignoreCase = true) -> Prepaid
            value.equals("postpaid", ignoreCase = true) -> Postpaid
            else -> Postpaid
        }
    }
}
