/*
 * Serializable appointment record whose fields all default to null, so any key missing from the
 * input still decodes without error.
 */
package co.selrania.base.ocapi.customer.model


import co.selrania.base.data.models.customer.AddressVo
import kotlinx.serialization.Serializable

@Serializable
data class AppointmentVo(
    val address: AddressVo? = null,
    val appointmentId: String? = null,
    val cost: CostVo? = null,
    val products: List<ProductVo>? = null,
    val status: String? = null,
    val timeSlot: TimeSlotVo? = null,
    val type: String? = null
)
