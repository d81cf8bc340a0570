/*
 * Holds one postal address as optional text fields, and can nest further addresses of the same
 * type in a list, so a decoded value may form a tree.
 */
package co.selrania.base.data.models.address

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that omits any field.
 */
@Serializable
data class AddressVo(
    val address: List<AddressVo>? = null,
    val boxNumber: String? = null,
    val country: String? = null,
    val countryCode: String? = null,
    val floorNumber: String? = null,
    val houseNumber: String? = null,
    val id: String? = null,
    val municipality: String? = null,
    val poBoxNumber: String? = null,
    val postOfficeName: String? = null,
    val postalCode: String? = null,
    val street: String? = null,
    val streetId: String? = null,
    val subHouseNumber: String? = null,
    val tinaLocationId: String? = null,
    val type: String? = null,
)
