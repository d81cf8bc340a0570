/*
 * Lists the three outcomes a capture launch can resume with.
 */
package co.selrania.base.mobileonboarding.identification.onfido

enum class OnfidoSdkResult {
	UserCompleted,
	UserExited,
	Error,
}
