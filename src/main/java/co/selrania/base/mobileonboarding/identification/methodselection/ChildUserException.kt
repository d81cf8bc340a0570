package co.selrania.base.mobileonboarding.identification.methodselection

/**
 * Signals that a child user entered the mobile onboarding flow, which they can't use to order or activate SIM cards.
 */
internal object ChildUserException : RuntimeException(
	"Child users can't order/activate SIM cards in the mobile onboarding flow"
)
