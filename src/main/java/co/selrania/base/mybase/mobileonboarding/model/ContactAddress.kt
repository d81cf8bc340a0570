/*
 * Address value where postal code, street and house number are required and the other fields
 * default to null.
 */
package co.selrania.base.mybase.mobileonboarding.model

data class ContactAddress(
    val postalCode: String,
    val street: String,
    val houseNumber: String,
    val municipality: String? = null,
    val boxNumber: String? = null,
    val addressID: String? = null,
)
