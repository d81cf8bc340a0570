/*
 * Singleton error refusing invoice payment for a business-segment customer.
 */
package co.selrania.base.mybase.payments

object BusinessPaymentException : InvoicePaymentException("Can't pay for business customer")
