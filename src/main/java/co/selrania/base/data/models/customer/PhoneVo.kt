/*
 * Serializable phone form holding only id and value, each null when absent from input.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class PhoneVo(
    val id: String? = null,
    val value: String? = null
)
