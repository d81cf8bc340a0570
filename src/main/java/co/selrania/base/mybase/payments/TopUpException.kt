/*
 * Sealed root of top-up errors raised when a line fails validation.
 */
package co.selrania.base.mybase.payments

sealed class TopUpException(message: String) : RuntimeException(message)
