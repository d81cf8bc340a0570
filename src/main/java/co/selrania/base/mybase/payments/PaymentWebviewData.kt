/*
 * Pairs a base URL with the HTML a payment web view should load.
 */
package co.selrania.base.mybase.payments

data class PaymentWebviewData(
	val baseUrl: String,
	val html: String
)
