/*
 * Presents an Invoices flow as a Boolean e-billing flow. The source runs only when this flow is
 * collected.
 */
package co.selrania.base.dataproviders.plan

import co.selrania.base.data.models.billing.Invoices
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EBillingMapFlow(private val flow: Flow<Invoices>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return flow.collect(EBillingMapCollector(collector))
    }
}
