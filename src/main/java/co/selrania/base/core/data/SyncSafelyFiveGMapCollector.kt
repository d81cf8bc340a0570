/*
 * Adapter collector that turns each eligibility it receives into its status and forwards that
 * status to the wrapped collector.
 */
package co.selrania.base.core.data

import co.selrania.base.data.models.fiveg.FiveGEligibility
import co.selrania.base.data.models.fiveg.FiveGStatus
import kotlinx.coroutines.flow.FlowCollector

class SyncSafelyFiveGMapCollector<T>(private val collector: FlowCollector<FiveGStatus>) : FlowCollector<FiveGEligibility> {

    override suspend fun emit(value: FiveGEligibility) {
        collector.emit(value.status)
    }
}
