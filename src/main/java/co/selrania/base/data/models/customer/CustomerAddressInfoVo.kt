/*
 * Carries a customer address as optional strings, each null when not supplied.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, keys missing from input decode to the null defaults.
 */
@Serializable
data class CustomerAddressInfoVo(
    val boxNumber: String? = null,
    val houseNumber: String? = null,
    val id: String? = null,
    val municipality: String? = null,
    val name: String? = null,
    val postalCode: String? = null,
    val street: String? = null
)
