/*
 * String constants naming the two balance types, refund and payment.
 */
package co.selrania.base.data.models.billing

object BalanceVoBalanceType {

    const val REFUND = "REFUND"
    const val PAYMENT = "PAYMENT"
}
