/*
 * Singleton error for an invoice payment whose amount is refused.
 */
package co.selrania.base.mybase.payments

object AmountNotAllowedException : InvoicePaymentException("Amount is not allowed")
