package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.billing.Invoices
import co.selrania.base.data.repositories.isEBillingActive
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transform [Invoices] to a Boolean indicating if the user is on eBilling
 */
class EBillingCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Invoices> {

    /**
     * Emits one Boolean per Invoices value, so repeated values pass through unchanged.
     */
    override suspend fun emit(
        value: Invoices
    ) {
        return downstream.emit(
            value.account.dispatchMethod.isEBillingActive()
        )
    }
}
