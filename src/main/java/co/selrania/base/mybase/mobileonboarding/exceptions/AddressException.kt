/*
 * Sealed base for the address errors, so callers can match them exhaustively; these errors are
 * unchecked.
 */
package co.selrania.base.mybase.mobileonboarding.exceptions

sealed class AddressException(message: String) : RuntimeException(message)
