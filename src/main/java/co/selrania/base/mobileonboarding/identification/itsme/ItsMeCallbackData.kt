/*
 * Carries the code, state and error values of a callback, any of which may be absent.
 */
package co.selrania.base.mobileonboarding.identification.itsme

data class ItsMeCallbackData(
    val code: String?,
    val state: String?,
    val error: String?,
)
