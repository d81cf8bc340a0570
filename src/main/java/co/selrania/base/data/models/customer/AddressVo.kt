/*
 * Holds one customer address as optional text fields for serialization, with no validation or
 * formatting of its own.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding accepts input that lacks any of these keys.
 */
@Serializable
data class AddressVo(
    val addressid: String? = null,
    val addresstype: String? = null,
    val boxnr: String? = null,
    val country: String? = null,
    val floor: String? = null,
    val housenr: String? = null,
    val municipality: String? = null,
    val name: String? = null,
    val postalcode: String? = null,
    val street: String? = null,
    val subhousenr: String? = null,
)
