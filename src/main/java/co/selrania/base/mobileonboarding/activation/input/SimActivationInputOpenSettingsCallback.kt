/*
 * A no-op lambda that SimActivationInputContent passes as the openFaq action.
 */
package co.selrania.base.mobileonboarding.activation.input

val SimActivationInputOpenSettingsCallback: () -> Unit = {}
