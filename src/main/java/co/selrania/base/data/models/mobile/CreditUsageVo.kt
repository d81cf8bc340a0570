/*
 * Serializable credit balance with a required unitType and an optional remainingUnits, held as a
 * String.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class CreditUsageVo(
    val remainingUnits: String? = null,
    val unitType: String,
)
