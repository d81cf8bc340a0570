/*
 * Four outcomes of a payment web view, derived from its callback URL.
 */
package co.selrania.base.mybase.payments

enum class PaymentRedirectType {
	Accepted,
	Cancelled,
	Declined,
	Exception
}
