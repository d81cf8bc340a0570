package co.selrania.base.mobileonboarding.order.edit

import co.selrania.base.data.models.customer.AddressVo
import co.selrania.base.data.models.customer.ContactAddress

/**
 * Maps field by field; houseNumber becomes housenr and addressID becomes addressId.
 */
fun ContactAddress.toAddressVo() = AddressVo(
    addressid = addressID,
    postalcode = postalCode,
    municipality = municipality,
    street = street,
    housenr = houseNumber,
    boxnr = boxNumber
)
