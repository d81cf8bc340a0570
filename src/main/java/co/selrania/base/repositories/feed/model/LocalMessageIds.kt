/*
 * Builds string IDs for locally created feed messages. Fixed kinds use a constant ID, while
 * per-item kinds join a private prefix, an underscore and a key. For example,
 * getInvoiceNewId("42") gives "invoice_new_42". The same key always yields the same ID.
 */
package co.selrania.base.repositories.feed.model

internal object LocalMessageIds {

	fun getInvoiceNewId(invoiceId: String) = "${INVOICE_NEW_PREFIX}_$invoiceId"

	fun getInvoiceOverdueId(invoiceId: String) = "${INVOICE_OVERDUE_PREFIX}_$invoiceId"

	const val SET_BUDGET_ALERT = "budget_alert_set"

	/**
	 * The timestamp becomes part of the ID, so each distinct expiration value gets its own ID.
	 */
	fun getCreditWillExpireId(expirationTimestamp: Long) = "${CREDIT_WILL_EXPIRE}_$expirationTimestamp"

	const val CREDIT_LOW = "credit_low"

	const val CREDIT_TOPPED_UP = "credit_topped_up"

	const val ROAMING = "roaming"

	fun getFeelGoodId(fgmId: String) = "${FEEL_GOOD_PREFIX}_$fgmId"

	const val FDD_COUNTDOWN = "free_data_day"

	const val MOBILE_LINE_SWITCH_PROMO = "mobile_line_switch_promo"

	private const val CREDIT_WILL_EXPIRE = "credit_will_expire"

	private const val INVOICE_NEW_PREFIX = "invoice_new"
	private const val INVOICE_OVERDUE_PREFIX = "invoice_overdue"

	private const val FEEL_GOOD_PREFIX = "fgm"

}
