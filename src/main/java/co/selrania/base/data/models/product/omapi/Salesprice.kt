/*
 * Serializable sales price where every field defaults to null, so any missing key decodes without
 * error.
 */
package co.selrania.base.data.models.product.omapi

import kotlinx.serialization.Serializable

@Serializable
data class Salesprice(
    val overriddenprice: List<OverriddenPrice>? = null,
    val unit: String? = null,
    val value: String? = null
)
