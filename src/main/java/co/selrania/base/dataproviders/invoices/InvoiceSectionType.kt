/*
 * Lists the three section kinds that key each InvoiceOverviewSection, and declaration order sets
 * their ordinal and comparison order.
 */
package co.selrania.base.dataproviders.invoices

enum class InvoiceSectionType {
    OutstandingInvoices,
    RecentInvoices,
    EarlierInvoices,
}
