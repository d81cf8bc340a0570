/*
 * Wraps a list of InvoicePeriodSection values in one data object.
 */
package co.selrania.base.data.models.billing

data class AllInvoicesData(
    val groupedInvoices: List<InvoicePeriodSection>
)
