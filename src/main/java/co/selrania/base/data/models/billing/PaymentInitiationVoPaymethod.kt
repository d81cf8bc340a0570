/*
 * Holds mixed-case string constants, several with spaces; each value differs in spelling from its
 * constant name.
 */
package co.selrania.base.data.models.billing

object PaymentInitiationVoPaymethod {
    const val BELFIUS_DIRECT_NET = "Belfius Direct Net"
    const val ING_HOMEPAY = "ING HomePay"
    const val KBC_ONLINE = "KBC Online"
    const val CBC_ONLINE = "CBC Online"
    const val CREDITCARD = "CreditCard"
    const val FORTIS_PAY_BUTTON = "Fortis Pay Button"
}
