/*
 * Lists feed message kinds, each with an internal enabled flag and the permissions tied to it.
 * Every entry here is enabled.
 */
package co.selrania.base.repositories.feed.model


import co.selrania.base.mybase.user.Permission

enum class MessageType(
	internal val isEnabled: Boolean,
	internal val neededPermissions: Array<Permission>,
) {

	/**
	 * Each kind keeps its own arrayOf copy of permissions, so changing one entry's array leaves
	 * the others untouched.
	 */
	MobileLineSwitchPromo(true, arrayOf(Permission.MOBILE_LINE_SWITCH)),

	NewInvoice(
		true,
		arrayOf(Permission.INVOICES_VIEW, Permission.INVOICES_PAY_FOR_MYSELF)
	),
	InvoiceOverdue(
		true,
		arrayOf(Permission.INVOICES_VIEW, Permission.INVOICES_PAY_FOR_MYSELF)
	),
	SetUsageLimit(true, arrayOf(Permission.USAGE_NOTIFICATIONS_VIEW)),
	/**
	 * An empty array lists no permissions for this kind. FeelGood and FreeDataDayCountdown are the
	 * same.
	 */
	UsageLimitReached(true, arrayOf()),
	CreditWillExpire(true, arrayOf(Permission.TOPUP_FOR_MYSELF)),
	CreditAlmostEmpty(true, arrayOf(Permission.TOPUP_FOR_MYSELF)),
	CreditIncreased(true, arrayOf(Permission.TOPUP_VIEW)),
	UserRoaming(true, arrayOf(Permission.USAGE_NOTIFICATIONS_VIEW)),
	FeelGood(true, arrayOf()),
	FreeDataDayCountdown(true, arrayOf()),
}
