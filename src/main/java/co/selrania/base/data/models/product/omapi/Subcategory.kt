/*
 * Serializable subcategory record; every field defaults to null, so input missing any key still
 * decodes.
 */
package co.selrania.base.data.models.product.omapi

import kotlinx.serialization.Serializable

@Serializable
data class Subcategory(
    val localizedcontent: List<LocalizedContent>? = null,
    val mutualexclusion: Boolean? = null,
    val name: String? = null,
    val weight: Long? = null
)
