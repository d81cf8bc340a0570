/*
 * Wraps each upstream list of InvoicePeriodSection in an AllInvoicesData and passes it downstream,
 * one output per input.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.billing.AllInvoicesData
import co.selrania.base.data.models.billing.InvoicePeriodSection
import kotlinx.coroutines.flow.FlowCollector

internal class AllInvoicesCollector<T>(private val downstream: FlowCollector<AllInvoicesData>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Erasure means this cast checks only that the value is a List, not the type of its
        // elements.
        @Suppress("UNCHECKED_CAST")
        val invoices = value as List<InvoicePeriodSection>
        downstream.emit(AllInvoicesData(invoices))
    }
}
