/*
 * Maps an eligibility flow to a status flow: each collection re-collects the source through the
 * adapter and emits one status per eligibility.
 */
package co.selrania.base.core.data

import co.selrania.base.data.models.fiveg.FiveGEligibility
import co.selrania.base.data.models.fiveg.FiveGStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SyncSafelyFiveGMapFlow(private val flow: Flow<FiveGEligibility>) : Flow<FiveGStatus> {

    override suspend fun collect(collector: FlowCollector<FiveGStatus>) {
        flow.collect(SyncSafelyFiveGMapCollector<FiveGEligibility>(collector))
    }
}
