/*
 * Lists message kinds, each with a fixed enabled flag, a fixed dismissable flag and an array of
 * required permissions; the first two properties are internal, so only code in the same module can
 * read them.
 */
package co.selrania.base.data.models.message

import co.selrania.base.data.models.customer.Permission

enum class MessageType(
	internal val isEnabled: Boolean,
	internal val neededPermissions: Array<Permission>,
	val isDismissable: Boolean,
) {
	MobileLineSwitchPromo(
		isEnabled = true, arrayOf(Permission.MOBILE_LINE_SWITCH), isDismissable = true,
	),
	NewInvoice(
		isEnabled = true,
		arrayOf(Permission.INVOICES_VIEW, Permission.INVOICES_PAY_FOR_MYSELF),
		isDismissable = true,
	),
	InvoiceOverdue(
		isEnabled = true,
		arrayOf(Permission.INVOICES_VIEW, Permission.INVOICES_PAY_FOR_MYSELF),
		isDismissable = true,
	),
	/**
	 * SetUsageLimit and UsageLimitReached are the only constants with isEnabled set to false.
	 */
	SetUsageLimit(isEnabled = false, arrayOf(Permission.USAGE_NOTIFICATIONS_VIEW), isDismissable = true),
	UsageLimitReached(isEnabled = false, arrayOf(), isDismissable = true),
	/**
	 * The third argument is positional and sets isDismissable to false, the same as for
	 * PendingActivationCard.
	 */
	OutOfBundleCheckup(
		isEnabled = true,
		arrayOf(Permission.ELIGIBLE_FOR_OUT_OF_BUNDLE_CHECK_UP_FLOW),
		false,
	),
	CreditWillExpire(
		isEnabled = true, arrayOf(Permission.TOPUP_FOR_MYSELF), isDismissable = true,
	),
	CreditAlmostEmpty(
		isEnabled = true,
		arrayOf(Permission.TOPUP_FOR_MYSELF),
		isDismissable = true,
	),
	CreditIncreased(
		isEnabled = true, arrayOf(Permission.TOPUP_VIEW), isDismissable = true,
	),
	RedeemRemainingCredit(
		isEnabled = true, arrayOf(Permission.REDEEM_REMAINING_CREDIT), isDismissable = true,
	),
	UserRoaming(
		isEnabled = true,
		arrayOf(Permission.USAGE_NOTIFICATIONS_VIEW),
		isDismissable = true,
	),
	/**
	 * FeelGood, FreeDataDayCountdown, PendingActivationCard and UsageLimitReached list no
	 * permissions.
	 */
	FeelGood(isEnabled = true, arrayOf(), isDismissable = true),
	FreeDataDayCountdown(isEnabled = true, arrayOf(), isDismissable = true),
	PendingActivationCard(isEnabled = true, arrayOf(), isDismissable = false),
}
