/*
 * Two string constants naming payment methods: direct debit or manual.
 */
package co.selrania.base.data.models.billing

object PaymentSettingsVoPaymentMethod {
	const val DIRECT_DEBIT = "DIRECT_DEBIT"
	const val MANUAL = "MANUAL"
}
