/*
 * Names the ways a user can identify in the onboarding flow.
 */
package co.selrania.base.mobileonboarding.identification.methodselection

enum class IdentificationMethod {
	Login,
	Itsme,
	Onfido,
	Manual
}
