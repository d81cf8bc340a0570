/*
 * Serializable time slot with optional code, date, start time, end time and specurl; absent fields
 * decode to null.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class TimeSlotVo(
    val code: String? = null,
    val date: String? = null,
    val endTime: String? = null,
    val specurl: String? = null,
    val startTime: String? = null,
)
