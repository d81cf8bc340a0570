/*
 * Serializable pairing of a postal code with a location string.
 */
package co.selrania.base.data.models.address

import kotlinx.serialization.Serializable

@Serializable
data class Municipality(
    val postalCode: String,
    val location: String
)
