/*
 * Maps a customer address to a contact address, turning a null postal code, street or house number
 * into an empty string.
 */
package co.selrania.base.mobileonboarding.identification.itsme

import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.customer.CustomerAddressVo

internal fun CustomerAddressVo.toContactAddress() =
    ContactAddress(postalCode = postalCode?: "", street = street?: "", houseNumber = houseNumber?: "", municipality = municipality, boxNumber = boxNumber, addressID = id)
