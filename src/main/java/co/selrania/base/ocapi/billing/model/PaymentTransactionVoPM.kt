/*
 * Payment method strings; five values match PaymentTransactionVoBRAND entries exactly, while
 * CreditCard appears only here.
 */
package co.selrania.base.ocapi.billing.model

object PaymentTransactionVoPM {
    const val BELFIUS_DIRECT_NET = "Belfius Direct Net"

    const val CBC_ONLINE = "CBC Online"

    const val CREDITCARD = "CreditCard"

    const val FORTIS_PAY_BUTTON = "Fortis Pay Button"

    const val ING_HOMEPAY = "ING HomePay"

    const val KBC_ONLINE = "KBC Online"

}
