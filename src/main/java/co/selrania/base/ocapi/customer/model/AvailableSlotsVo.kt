/*
 * Serializable record of optional appointment-slot and order identifiers, all nullable.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so missing keys decode without error.
 */
@Serializable
data class AvailableSlotsVo(
    val appointmentType: String? = null,
    val availabilityId: String? = null,
    val locationId: String? = null,
    val resendAgreement: Boolean? = null,
    val salesOrderId: String? = null,
    val specurl: String? = null,
    val timeslotCode: String? = null,
)
