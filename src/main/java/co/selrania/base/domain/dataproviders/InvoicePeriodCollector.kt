/*
 * Splits an AccountInvoiceData's invoices into one InvoicePeriodSection per UTC year and emits the
 * list of sections downstream, once per upstream value.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.billing.AccountInvoiceData
import co.selrania.base.data.models.billing.InvoicePeriodSection
import co.selrania.base.util.DateTime
import kotlinx.coroutines.flow.FlowCollector

internal class InvoicePeriodCollector<T>(private val downstream: FlowCollector<List<InvoicePeriodSection>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val invoices = (value as AccountInvoiceData).invoices

        // Group invoices by Year
        val groupedInvoicesByYear = invoices.groupBy { invoiceData ->
            DateTime.formatUTCDate(invoiceData.date, "yyyy")!!
        }
        // Transform the data
        val invoicePeriodSections =
            groupedInvoicesByYear.entries.map { InvoicePeriodSection(it.key, it.value) }
        // groupBy keeps first-seen key order, so invoices already ordered newest first, e.g. years
        // 2024, 2024, 2023, give sections 2024 then 2023.
        downstream.emit(invoicePeriodSections)
    }
}
