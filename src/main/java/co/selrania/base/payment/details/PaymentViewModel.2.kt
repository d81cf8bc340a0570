package co.selrania.base.payment.details

import co.selrania.base.payment.model.PaymentMethod
import co.selrania.base.data.models.payment.PaymentMethod as SCPaymentMethod

/**
 * The when has no else branch, so a new PaymentMethod entry will not compile until it is mapped
 * here.
 */
val PaymentMethod.SCMethod: SCPaymentMethod
    get() = when (this) {
        PaymentMethod.Bancontact -> SCPaymentMethod.BCMC
        PaymentMethod.Mastercard -> SCPaymentMethod.MASTERCARD
        PaymentMethod.Visa -> SCPaymentMethod.VISA
    }
