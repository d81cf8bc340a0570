/*
 * Serializable payment record whose four string fields are optional and default to null when
 * absent.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentVo(
    val amount: String? = null,
    val paymentChannel: String? = null,
    val paymentDate: String? = null,
    val paymentType: String? = null,
)
