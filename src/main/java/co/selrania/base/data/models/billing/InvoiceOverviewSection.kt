/*
 * Pairs a section type with the invoices listed under it.
 */
package co.selrania.base.data.models.billing

data class InvoiceOverviewSection(val type: InvoiceSectionType, val invoices: List<InvoiceData>)
