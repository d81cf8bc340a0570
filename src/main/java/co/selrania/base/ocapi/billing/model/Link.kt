/*
 * Serializable link with an optional href and templated flag, both null by default.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val href: String? = null,
    val templated: Boolean? = null,
)
