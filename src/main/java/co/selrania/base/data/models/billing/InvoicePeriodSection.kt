/*
 * Groups invoices under a free-text title rather than a fixed section type.
 */
package co.selrania.base.data.models.billing

data class InvoicePeriodSection(val title: String, val invoices: List<InvoiceData>)
