/*
 * Serializable link record; both href and templated default to null when missing.
 */
package co.selrania.base.ocapi.contact.model

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val href: String? = null,
    val templated: Boolean? = null
)
