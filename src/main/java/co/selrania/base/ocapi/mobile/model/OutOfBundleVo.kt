/*
 * Serializable pair of required strings: a unit type and units used.
 */
package co.selrania.base.ocapi.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class OutOfBundleVo(
    val unitType: String,
    val usedUnits: String
)
