/*
 * Groups compile-time balance-type string constants, each valued exactly as named.
 */
package co.selrania.base.ocapi.billing.model

public object BalanceVoBalanceType {
    public const val PAYMENT: String = "PAYMENT"

    public const val REFUND: String = "REFUND"
}
