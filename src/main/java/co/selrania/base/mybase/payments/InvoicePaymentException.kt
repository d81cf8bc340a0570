/*
 * Sealed root of invoice-payment errors, so callers can match them exhaustively.
 */
package co.selrania.base.mybase.payments

sealed class InvoicePaymentException(message: String) : RuntimeException(message)
