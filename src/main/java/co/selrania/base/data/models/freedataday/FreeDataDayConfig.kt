/*
 * Serializable settings: an eligibility flag plus a day of month, an hour and minutes.
 */
package co.selrania.base.data.models.freedataday

import kotlinx.serialization.Serializable

@Serializable
data class FreeDataDayConfig(
    val isEligible: Boolean,
    val dayOfMonth: Int,
    val hour: Int,
    val minutes: Int,
)
