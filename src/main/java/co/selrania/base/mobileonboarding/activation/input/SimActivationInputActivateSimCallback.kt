/*
 * A no-op lambda; SimActivationInputContent passes it as the navigateUp action.
 */
package co.selrania.base.mobileonboarding.activation.input

val SimActivationInputActivateSimCallback: () -> Unit = {}
