/*
 * Postal address whose municipality, box number and address ID default to null.
 */
package co.selrania.base.data.models.customer

data class ContactAddress(
    val postalCode: String, val street: String, val houseNumber: String, val municipality: String? = null,
    val boxNumber: String? = null, val addressID: String? = null
)
