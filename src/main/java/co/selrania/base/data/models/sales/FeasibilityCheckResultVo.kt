/*
 * Serializable result of a feasibility check; every field defaults to null, so
 * kotlinx.serialization decodes input that omits any key.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class FeasibilityCheckResultVo(
    val availableInstallationOption: List<AvailableInstallationOptionVo>? = null,
    val interventionRequired: Boolean? = null,
    val isFeasible: Boolean? = null
)
