/*
 * Serializable offer that can hold nested offers of its own type, forming a tree.
 */
package co.selrania.base.data.models.nextbestactions

import kotlinx.serialization.Serializable

@Serializable
data class Offer(
    val id: String? = null,
    val offers: List<Offer>? = null,
    val type: String? = null,
)
