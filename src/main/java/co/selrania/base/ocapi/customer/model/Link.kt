/*
 * Serializable link holding an optional href and templated flag, both defaulting to null.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class Link (
    val href: String? = null,
    val templated : Boolean? = null
)
