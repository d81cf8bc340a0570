/*
 * Records used units as text alongside a unit type; both are required.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class OutOfBundleVo(
    val unitType: String,
    val usedUnits: String,
)
