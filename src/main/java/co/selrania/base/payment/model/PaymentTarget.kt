/*
 * Describes what a payment is for as a closed hierarchy: an outstanding account balance, a top-up,
 * or an invoice, with the last two each split between the user's own and someone else's.
 */
package co.selrania.base.payment.model

import co.selrania.base.data.models.product.Price
import kotlinx.serialization.Serializable

/**
 * Every subclass must also be marked serializable for kotlinx to encode it polymorphically.
 */
@Serializable
sealed class PaymentTarget : java.io.Serializable {

    @Serializable
    data class OutstandingAmount(
        val accountNumber: String
    ): PaymentTarget()

    @Serializable
    sealed class TopUp: PaymentTarget() {

        @Serializable
        data class MySelf(
            val amount: Price
        ): TopUp()

        @Serializable
        data class SomeoneElse(
            val msisdn: String,
            val amount: Price
        ): TopUp()
    }

    @Serializable
    sealed class Invoice: PaymentTarget() {

        @Serializable
        data class MySelf(
            val accountNumber: String,
            val invoiceId: String,
        ): Invoice()

        /**
         * Unlike Invoice.MySelf, this variant names a msisdn and an explicit amount rather than an
         * invoice id.
         */
        @Serializable
        data class SomeoneElse(
            val msisdn: String,
            val amount: Price
        ): Invoice()
    }

}
