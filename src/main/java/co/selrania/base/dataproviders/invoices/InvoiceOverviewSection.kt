/*
 * Pairs an InvoiceSectionType with its invoices, forming one entry of
 * InvoiceOverviewData.invoiceSections.
 */
package co.selrania.base.dataproviders.invoices

import co.selrania.base.data.models.billing.InvoiceData

data class InvoiceOverviewSection(
    val type: InvoiceSectionType,
    val invoices: List<InvoiceData>,
)
