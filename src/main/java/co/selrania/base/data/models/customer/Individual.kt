/*
 * Serializable holder for a person's name parts; every field is optional and defaults to null.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class Individual(
    val epithet: String? = null,
    val firstname: String? = null,
    val lastname: String? = null
)
