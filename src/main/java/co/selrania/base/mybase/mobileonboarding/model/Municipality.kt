/*
 * Serializable postal code and location pair, visible only within its module.
 */
package co.selrania.base.mybase.mobileonboarding.model

import kotlinx.serialization.Serializable

@Serializable
internal data class Municipality(
    val postalCode: String,
    val location: String,
)
