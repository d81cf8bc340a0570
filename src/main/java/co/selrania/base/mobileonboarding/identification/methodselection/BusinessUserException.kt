package co.selrania.base.mobileonboarding.identification.methodselection

/**
 * Signals that a business user entered the mobile onboarding flow, which they can't use to order or activate SIM cards.
 */
internal object BusinessUserException : RuntimeException(
	"Business users can't order/activate SIM cards in the mobile onboarding flow"
)
