/*
 * Serializable person name whose three optional parts all default to null.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class Individual(
    val epithet: String? = null,
    val firstname: String? = null,
    val lastname: String? = null
)
