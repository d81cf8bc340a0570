/*
 * Groups invoices under a free-form title string instead of a fixed InvoiceSectionType.
 */
package co.selrania.base.dataproviders.invoices

import co.selrania.base.data.models.billing.InvoiceData

data class InvoicePeriodSection(
    val title: String,
    val invoices: List<InvoiceData>,
)
