/*
 * Carries optional payment initiation data as one serializable value, such as the amount, the
 * payment method fields and the URLs for the accept, cancel, decline and exception outcomes.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that leaves out any key, and each
 * missing field comes back as null.
 */
@Serializable
data class PaymentInitiationVo(
    val acceptURL: String? = null,
    val alias: String? = null,
    val amount: Double? = null,
    val cancelURL: String? = null,
    val declineURL: String? = null,
    val device: String? = null,
    val exceptionURL: String? = null,
    val forOthers: Boolean? = null,
    val language: String? = null,
    val message: String? = null,
    val msisdn: String? = null,
    val ogmCode: String? = null,
    val paymentServiceProviderId: String? = null,
    val paymentmethod: String? = null,
    val paymethod: String? = null,
    val paymethodbrand: String? = null,
    val template: String? = null,
)
