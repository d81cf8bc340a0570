/*
 * Serializable customer location whose fields all default to null, so missing keys decode cleanly.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class CustomerLocationVo(
    val address: CustomerAddressInfoVo? = null,
    val id: String? = null,
    val name: String? = null,
)
