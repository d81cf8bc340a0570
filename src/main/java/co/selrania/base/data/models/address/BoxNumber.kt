/*
 * Serializable pair of an address ID and box number; the ID serializes under "id", and from
 * returns null unless the AddressVo has both values.
 */
package co.selrania.base.data.models.address

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BoxNumber(
    @SerialName(value = "id") val addressId: String,
    val boxNumber: String
) {
    companion object {
        internal fun from(address: AddressVo): BoxNumber? {
            // A null id or boxNumber throws at !!, caught as null.
            return try {
                BoxNumber(
                    addressId = address.id!!,
                    boxNumber = address.boxNumber!!
                )
            } catch (e: NullPointerException) {
                null
            }
        }
    }
}
