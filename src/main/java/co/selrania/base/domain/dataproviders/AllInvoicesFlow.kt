/*
 * Adapts a Flow of InvoicePeriodSection lists into a Flow of AllInvoicesData; each collect starts
 * a fresh upstream collection that feeds AllInvoicesCollector.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.billing.AllInvoicesData
import co.selrania.base.data.models.billing.InvoicePeriodSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AllInvoicesFlow(private val upstream: Flow<List<InvoicePeriodSection>>) :
    Flow<AllInvoicesData> {
    override suspend fun collect(collector: FlowCollector<AllInvoicesData>) {
        upstream.collect(AllInvoicesCollector(collector))
    }
}
