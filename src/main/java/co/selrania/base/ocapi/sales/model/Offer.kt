/*
 * Serializable offer record that can hold further offers in its nested offers list.
 */
package co.selrania.base.ocapi.sales.model

import kotlinx.serialization.Serializable

@Serializable
data class Offer(
    val action: String? = null,
    val id: String? = null,
    val offers: List<Offer>? = null,
    val type: String? = null
)
