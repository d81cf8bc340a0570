/*
 * Holds brand string constants; the last five repeat PaymentInitiationVoPaymethod's values
 * exactly, so editing one copy alone makes them disagree.
 */
package co.selrania.base.data.models.billing

object PaymentInitiationVoPaymethodbrand {
    const val MASTERCARD = "MasterCard"
    /**
     * Stays fully upper-case, unlike MasterCard above.
     */
    const val VISA = "VISA"
    const val AMERICAN_EXPRESS = "American Express"
    const val MAESTRO = "Maestro"
    const val BCMC = "BCMC"
    const val ING_HOMEPAY = "ING HomePay"
    const val BELFIUS_DIRECT_NET = "Belfius Direct Net"
    const val KBC_ONLINE = "KBC Online"
    const val CBC_ONLINE = "CBC Online"
    const val FORTIS_PAY_BUTTON = "Fortis Pay Button"
}
