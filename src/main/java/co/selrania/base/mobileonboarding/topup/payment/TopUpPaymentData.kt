/*
 * Immutable value bundling the phone number, top-up amount and chosen payment method for one
 * top-up payment.
 */
package co.selrania.base.mobileonboarding.topup.payment

import co.selrania.base.payment.model.PaymentMethod

public data class TopUpPaymentData(
    public val msisdn: String,
    public val amount: Double,
    public val paymentMethod: PaymentMethod,
)
