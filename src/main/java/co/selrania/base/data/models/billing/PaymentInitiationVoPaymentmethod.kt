/*
 * Groups upper-case string constants for payment methods, each value spelled exactly like its
 * constant name.
 */
package co.selrania.base.data.models.billing

object PaymentInitiationVoPaymentmethod {
    const val BELFIUS = "BELFIUS"
    const val ING = "ING"
    const val KBC = "KBC"
    const val CBC = "CBC"
    const val BANCONTACT = "BANCONTACT"
    const val MASTERCARD = "MASTERCARD"
    const val VISA = "VISA"
    const val BNP_PARIBAS = "BNP_PARIBAS"
}
