/*
 * Holds a delivery address as a serializable value object in which every field is an optional
 * string that defaults to null.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, the generated serializer accepts input that lacks any of
 * them and leaves those fields null.
 */
@Serializable
data class DeliveryAddressVo(
    val boxNumber: String? = null,
    val country: String? = null,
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
    val type: String? = null
)
