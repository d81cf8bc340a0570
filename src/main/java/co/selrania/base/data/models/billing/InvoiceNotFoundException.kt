/*
 * A single shared error for an invoice lookup with no match, carrying one fixed message.
 */
package co.selrania.base.data.models.billing

object InvoiceNotFoundException : InvoicePaymentException("No invoices found matching the criteria", null)
