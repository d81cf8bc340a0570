/*
 * Invoice error raised when no unpaid bill matches the invoice id.
 */
package co.selrania.base.mybase.payments

object InvoiceNotFoundException : InvoicePaymentException("No invoices found matching the criteria")
