package co.selrania.base.mobileonboarding.identification.methodselection

/**
 * Signals that a residential user entered the mobile onboarding flow for Business SIM cards.
 */
internal object ResidentialUserException : RuntimeException(
	"Residential users can't order/activate Business SIM cards in the mobile onboarding flow"
)
