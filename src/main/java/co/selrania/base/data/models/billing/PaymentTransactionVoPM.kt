/*
 * Payment method strings; five of them match PaymentTransactionVoBRAND values character for
 * character.
 */
package co.selrania.base.data.models.billing

object PaymentTransactionVoPM {
	const val CREDITCARD = "CreditCard"
	const val BELFIUS_DIRECT_NET = "Belfius Direct Net"
	const val FORTIS_PAY_BUTTON = "Fortis Pay Button"
	const val CBC_ONLINE = "CBC Online"
	const val KBC_ONLINE = "KBC Online"
	const val ING_HOMEPAY = "ING HomePay"
}
