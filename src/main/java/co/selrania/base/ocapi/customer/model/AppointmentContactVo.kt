/*
 * Serializable holder for an appointment's optional contact record, null when absent.
 */
package co.selrania.base.ocapi.customer.model


import co.selrania.base.ocapi.product.model.ContactVo
import kotlinx.serialization.Serializable

@Serializable
data class AppointmentContactVo(
    val contactInfo: ContactVo? = null
)
