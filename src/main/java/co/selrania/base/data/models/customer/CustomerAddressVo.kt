/*
 * Holds a customer address as a serializable value; every field is nullable and defaults to null,
 * so keys absent from the input decode to null.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class CustomerAddressVo(
    val boxNumber: String? = null,
    val country: String? = null,
    val houseNumber: String? = null,
    val id: String? = null,
    val municipality: String? = null,
    val name: String? = null,
    val postalCode: String? = null,
    val street: String? = null,
)
