/*
 * Serializable pairing of an address ID, serialized under the name "id", with its box number.
 */
package co.selrania.base.mybase.mobileonboarding.model

import co.selrania.base.data.models.address.AddressVo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BoxNumber(@SerialName("id") val addressId: String, val boxNumber: String) {
    companion object {

        /**
         * Yields null when the AddressVo lacks either id or boxNumber, by catching the
         * NullPointerException.
         */
        internal fun from(address: AddressVo): BoxNumber? = try {
            BoxNumber(addressId = address.id!!, boxNumber = address.boxNumber!!)
        } catch (exception: NullPointerException) {
            null
        }
    }
}
