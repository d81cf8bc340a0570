/*
 * Carries a user-entered address whose parts are all optional strings, serializable through
 * kotlinx.serialization.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that omits any key still decodes.
 */
@Serializable
data class UserInputAddressVo(
    val box: String? = null,
    val country: String? = null,
    val house: String? = null,
    val municipality: String? = null,
    val street: String? = null,
    val streetId: String? = null,
    val subHouse: String? = null,
    val zip: String? = null
)
