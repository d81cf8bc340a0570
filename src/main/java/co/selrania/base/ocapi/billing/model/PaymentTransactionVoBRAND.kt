/*
 * Card and bank brand strings, where most values are display text with spaces and mixed case, so a
 * constant's name often differs from its value.
 */
package co.selrania.base.ocapi.billing.model

object PaymentTransactionVoBRAND {
    const val AMERICAN_EXPRESS = "American Express"

    const val BCMC = "BCMC"

    const val BELFIUS_DIRECT_NET = "Belfius Direct Net"

    const val CBC_ONLINE = "CBC Online"

    const val FORTIS_PAY_BUTTON = "Fortis Pay Button"

    const val ING_HOMEPAY = "ING HomePay"

    const val KBC_ONLINE = "KBC Online"

    const val MAESTRO = "Maestro"

    const val MASTERCARD = "MasterCard"

    const val VISA = "VISA"

}
