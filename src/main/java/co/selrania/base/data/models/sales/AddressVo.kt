/*
 * Holds a postal address as nullable text fields that kotlinx.serialization can encode and decode.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts input that omits any key.
 */
@Serializable
data class AddressVo(
    val boxNumber: String? = null,
    val country: String? = null,
    val houseNumber: String? = null,
    val id: String? = null,
    val municipality: String? = null,
    val postalCode: String? = null,
    val street: String? = null,
    val streetId: String? = null,
    val subHouseNumber: String? = null,
)
