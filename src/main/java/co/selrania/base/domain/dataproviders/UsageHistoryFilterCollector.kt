/*
 * Converts each upstream list of HistoryVo into filtered, sorted usage history entries and emits
 * the result downstream. It drops items whose conversion yields null, then entries whose type the
 * filter lacks. It also drops zero-cost entries unless the filter allows them.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.mobile.HistoryVo
import co.selrania.base.data.models.usage.UsageHistoryEntry
import co.selrania.base.data.models.usage.UsageHistoryFilter
import kotlinx.coroutines.flow.FlowCollector

class UsageHistoryFilterCollector(
        private val collector: FlowCollector<List<UsageHistoryEntry>>,
        private val filter: UsageHistoryFilter
) : FlowCollector<List<HistoryVo>> {
    override suspend fun emit(value: List<HistoryVo>) {
        val history = value.mapNotNull { UsageHistoryEntry.from(it) }
                .filter { filter.types.contains(it.type) }
                .filter { filter.showZeroCostUsage || it.cost.amount != 0.0 }
                .sortedWith(
                        when (filter.sorting) {
                            UsageHistoryFilter.Sorting.DateDescending -> TimestampDescendingComparator()
                            // Equal costs fall back to timestamp, so two entries costing 5.0
                            // appear newest first.
                            UsageHistoryFilter.Sorting.CostDescending -> ThenByTimestampDescendingComparator(CostDescendingComparator())
                        }
                )
        collector.emit(history)
    }
}
