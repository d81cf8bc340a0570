/*
 * Holds one usage record decoded with kotlinx.serialization, with percentages as Double and unit
 * amounts and unit type kept as text.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class UsagePercentageVo(
    val initialCarryOverPercentage: Double? = null,
    val initialIncludedPercentage: Double? = null,
    val remainingUnits: String? = null,
    val startUnits: String? = null,
    val unitType: String? = null,
    val unlimited: Boolean? = null,
    val usedPercentage: Double? = null,
    val usedUnits: String? = null,
)
