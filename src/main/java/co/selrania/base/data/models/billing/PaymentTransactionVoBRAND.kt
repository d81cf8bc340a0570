/*
 * Payment brand names as string constants, in display form with spaces and mixed case, so a
 * comparison has to match the exact text.
 */
package co.selrania.base.data.models.billing

object PaymentTransactionVoBRAND {
	const val AMERICAN_EXPRESS = "American Express"
	const val MASTERCARD = "MasterCard"
	const val VISA = "VISA"
	const val MAESTRO = "Maestro"
	const val BELFIUS_DIRECT_NET = "Belfius Direct Net"
	const val FORTIS_PAY_BUTTON = "Fortis Pay Button"
	const val CBC_ONLINE = "CBC Online"
	const val KBC_ONLINE = "KBC Online"
	const val BCMC = "BCMC"
	const val ING_HOMEPAY = "ING HomePay"
}
