/*
 * Applies a UsageHistoryFilter to every list emitted by the wrapped history flow. Each collect
 * call builds a new UsageHistoryFilterCollector bound to the downstream collector and the fixed
 * filter.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.mobile.HistoryVo
import co.selrania.base.data.models.usage.UsageHistoryEntry
import co.selrania.base.data.models.usage.UsageHistoryFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UsageHistoryFilterFlow(
        private val flow: Flow<List<HistoryVo>>,
        private val filter: UsageHistoryFilter
) : Flow<List<UsageHistoryEntry>> {
    override suspend fun collect(collector: FlowCollector<List<UsageHistoryEntry>>) {
        flow.collect(UsageHistoryFilterCollector(collector, filter))
    }
}
