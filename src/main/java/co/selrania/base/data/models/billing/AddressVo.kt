/*
 * Holds a billing address whose fields are all optional strings. toCustomerAddress converts it
 * into the customer model's AddressVo by copying each field, unchanged, into that type's
 * lower-cased parameter of the same name.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable
import co.selrania.base.data.models.customer.AddressVo as CustomerAddressVo

/**
 * Every property defaults to null, so kotlinx.serialization can decode a payload that omits any of
 * them.
 */
@Serializable
data class AddressVo(
        val addressId: String? = null,
        val boxNr: String? = null,
        val country: String? = null,
        val floor: String? = null,
        val houseNr: String? = null,
        val municipality: String? = null,
        val postalCode: String? = null,
        val street: String? = null,
        val subHouseNr: String? = null
) {

    /**
     * Null fields stay null in the result.
     */
    fun toCustomerAddress(): CustomerAddressVo =
            CustomerAddressVo(
                    addressid = addressId,
                    boxnr = boxNr,
                    country = country,
                    floor = floor,
                    housenr = houseNr,
                    municipality = municipality,
                    postalcode = postalCode,
                    street = street,
                    subhousenr = subHouseNr
            )
}
