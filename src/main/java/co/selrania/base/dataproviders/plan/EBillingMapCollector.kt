/*
 * Adapts a Boolean collector to receive Invoices, forwarding whether the account's dispatch method
 * has e-billing active, once per invoice.
 */
package co.selrania.base.dataproviders.plan

import co.selrania.base.data.models.billing.Invoices
import co.selrania.base.mybase.invoice.isEBillingActive
import kotlinx.coroutines.flow.FlowCollector

class EBillingMapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Invoices> {
    override suspend fun emit(value: Invoices) {
        val isEBillingEnabled = value.account.dispatchMethod.isEBillingActive()
        return collector.emit(isEBillingEnabled)
    }
}
