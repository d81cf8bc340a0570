/*
 * Holds the error marker text that signals a refused payment amount.
 */
package co.selrania.base.mybase.payments

internal object ExceptionConstants {
	const val AMOUNT_NOT_ALLOWED = "AMOUNT_NOT_ALLOWED"
}
