/*
 * Device kind strings; _FALSE holds the text FALSE, not a Boolean.
 */
package co.selrania.base.data.models.billing

object PaymentTransactionVoDEVICE {
	const val COMPUTER = "COMPUTER"
	const val MOBILE = "MOBILE"
	const val TAB = "TAB"
	const val _FALSE = "FALSE"
}
