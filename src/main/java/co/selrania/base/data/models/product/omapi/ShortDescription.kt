/*
 * Serializable wrapper around a required list of localized content entries.
 */
package co.selrania.base.data.models.product.omapi

import kotlinx.serialization.Serializable

@Serializable
data class ShortDescription(
    val localizedcontent: List<LocalizedContent>
)
