/*
 * Turns a Flow of AccountInvoiceData into a Flow of year sections; collecting it subscribes
 * upstream and hands each value to InvoicePeriodCollector for grouping.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.billing.AccountInvoiceData
import co.selrania.base.data.models.billing.InvoicePeriodSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InvoicePeriodFlow(private val upstream: Flow<AccountInvoiceData>) :
    Flow<List<InvoicePeriodSection>> {
    override suspend fun collect(collector: FlowCollector<List<InvoicePeriodSection>>) {
        upstream.collect(InvoicePeriodCollector(collector))
    }
}
