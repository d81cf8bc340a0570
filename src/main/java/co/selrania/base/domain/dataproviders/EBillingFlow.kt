/*
 * Turns an invoices flow into a Boolean flow: each collect subscribes to the source again and
 * passes every value through EBillingCollector's eBilling check.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.billing.Invoices
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EBillingFlow(
    private val source: Flow<Invoices>
) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        source.collect(
            EBillingCollector(collector)
        )
    }

}
