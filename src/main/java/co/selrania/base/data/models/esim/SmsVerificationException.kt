/*
 * Sealed, so all subtypes must live in this package and module; each is also an
 * IllegalArgumentException.
 */
package co.selrania.base.data.models.esim

sealed class SmsVerificationException(message: String) : IllegalArgumentException(message)
