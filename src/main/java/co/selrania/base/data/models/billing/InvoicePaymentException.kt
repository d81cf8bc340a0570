/*
 * Sealed, unchecked base for invoice payment errors, with an optional cause.
 */
package co.selrania.base.data.models.billing

sealed class InvoicePaymentException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
