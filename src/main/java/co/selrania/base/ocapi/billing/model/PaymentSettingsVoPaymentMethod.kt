/*
 * Two payment method string constants, each equal to its own name.
 */
package co.selrania.base.ocapi.billing.model

object PaymentSettingsVoPaymentMethod {
    const val DIRECT_DEBIT = "DIRECT_DEBIT"

    const val MANUAL = "MANUAL"

}
