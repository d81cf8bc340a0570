/*
 * Holds the itsme callback error value that marks a user rejection.
 */
package co.selrania.base.mobileonboarding.identification.itsme

object ItsmeErrorCodes {
    const val Rejected = "access_denied"
}
