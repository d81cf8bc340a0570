/*
 * Classifies a payment as a top-up or an invoice, each for oneself or someone else, as a sealed
 * hierarchy usable with kotlinx and Java serialization.
 */
package co.selrania.base.payment.model

import kotlinx.serialization.Serializable

@Serializable
sealed class PaymentType : java.io.Serializable {

    @Serializable
    sealed class TopUp : PaymentType() {

        object MySelf : TopUp()

        object SomeoneElse : TopUp()
    }

    @Serializable
    sealed class Invoice : PaymentType() {
        object MySelf : Invoice()

        object SomeoneElse : Invoice()
    }
}
