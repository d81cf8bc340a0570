/*
 * Holds a serializable credit usage record: remaining units as optional text, plus a unit type
 * that must be supplied.
 */
package co.selrania.base.ocapi.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class CreditUsageVo(
    val remainingUnits: String? = null,

    val unitType: String
)
