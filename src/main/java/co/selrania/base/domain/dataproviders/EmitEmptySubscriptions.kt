/*
 * Emits exactly one empty subscription list into the given flow collector, suspending until it is
 * accepted.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.mobile.SubscriptionVo
import kotlinx.coroutines.flow.FlowCollector

private suspend fun emitEmptySubscriptions(
    flow: FlowCollector<List<SubscriptionVo>>,
    t: Throwable
) {
    flow.emit(emptyList())
}
