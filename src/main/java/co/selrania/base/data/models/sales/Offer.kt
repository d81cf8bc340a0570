/*
 * Serializable offer tree; absent fields decode as null, and offers nest recursively.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class Offer(
    val action: String? = null,
    val id: String? = null,
    val offers: List<Offer>? = null,
    val type: String? = null,
)
