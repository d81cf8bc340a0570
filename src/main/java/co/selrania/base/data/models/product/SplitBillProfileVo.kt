/*
 * Serializable split-bill profile record; every field is optional and defaults to null.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class SplitBillProfileVo(
    val description: String? = null,
    val id: String? = null,
    val name: String? = null
)
