/*
 * Holds a profile's personal details as a serializable data class whose ten fields are all
 * nullable strings defaulting to null.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

/**
 * Because every field has a default, kotlinx.serialization treats each key as optional, so missing
 * keys decode as null.
 */
@Serializable
data class ProfileDetailVo(
    val birthDate: String? = null,
    val email: String? = null,
    val employeeCustomerNumber: String? = null,
    val firstName: String? = null,
    val gender: String? = null,
    val identityid: String? = null,
    val language: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val status: String? = null
)
