/*
 * Serializable record pairing a date string with its available slots; both fields default to null.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class AvailabilitiesVo(
    val date: String? = null,
    val slots: List<AvailableSlotsVo>? = null,
)
