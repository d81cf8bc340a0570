/*
 * Lists the three section kinds that an overview section can be tagged with.
 */
package co.selrania.base.data.models.billing

enum class InvoiceSectionType {
    OutstandingInvoices, RecentInvoices, EarlierInvoices
}
