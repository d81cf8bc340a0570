/*
 * Supplies message id strings: fixed constants for one-off messages, and functions that build
 * per-item ids by joining a private prefix, an underscore and the given value.
 */
package co.selrania.base.data.models.message

object LocalMessageIds {
	const val SET_BUDGET_ALERT = "budget_alert_set"
	const val REDEEM_REMAINING_CREDIT = "redeem_remaining_credit"
	const val CREDIT_TOPPED_UP = "credit_topped_up"
	const val OUT_OF_BUNDLE_CHECKUP = "oob_checkup"
	const val ROAMING = "roaming"
	const val FDD_COUNTDOWN = "free_data_day"
	const val MOBILE_LINE_SWITCH_PROMO = "mobile_line_switch_promo"

	private const val INVOICE_NEW_PREFIX = "invoice_new"
	/**
	 * For invoice id "42" this returns "invoice_new_42", and the overdue form gives
	 * "invoice_overdue_42", so each invoice has distinct ids for both states.
	 */
	fun getInvoiceNewId(invoiceId: String) = "${INVOICE_NEW_PREFIX}_$invoiceId"

	private const val INVOICE_OVERDUE_PREFIX = "invoice_overdue"
	fun getInvoiceOverdueId(invoiceId: String) = "${INVOICE_OVERDUE_PREFIX}_$invoiceId"

	private const val CREDIT_WILL_EXPIRE = "credit_will_expire"
	/**
	 * The raw Long is appended, so each distinct expiration timestamp yields its own id.
	 */
	fun getCreditWillExpireId(expirationTimestamp: Long) = "${CREDIT_WILL_EXPIRE}_$expirationTimestamp"

	// one id per feel-good message
	private const val FEEL_GOOD_PREFIX = "fgm"
	fun getFeelGoodId(fgmId: String) = "${FEEL_GOOD_PREFIX}_$fgmId"

	const val CREDIT_LOW = "credit_low"

	private const val PENDING_ACTIVATION_CARD = "pending_activation_card"
	fun getPendingActivationId(msisdn: String) = "${PENDING_ACTIVATION_CARD}_$msisdn"
}
