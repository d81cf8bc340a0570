/*
 * Stands in as the collector for a raw history flow and turns each emitted list into filtered,
 * sorted entries for the wrapped collector.
 */
package co.selrania.base.dataproviders.usage

import co.selrania.base.mybase.consult.model.UsageHistoryEntry
import co.selrania.base.mybase.consult.model.UsageHistoryFilter
import co.selrania.base.data.models.mobile.HistoryVo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters a raw history response down to [entries][UsageHistoryEntry] matching the requested
 * [UsageHistoryFilter], applying the configured sorting.
 */
internal class UsageHistoryCollector(
    private val collector: FlowCollector<List<UsageHistoryEntry>>,
    private val filter: UsageHistoryFilter,
) : FlowCollector<List<HistoryVo>> {
    override suspend fun emit(value: List<HistoryVo>) {
        // Entries that can't be converted are dropped, and only types listed in the filter remain.
        // Zero-cost entries are kept only when the filter allows them.
        collector.emit(
            value
                .mapNotNull { UsageHistoryEntry.from(it) }
                .filter { it.type in filter.types }
                .filter { filter.showZeroCostUsage || it.cost.amount != 0.0 }
                .let { data ->
                    when (filter.sorting) {
                        UsageHistoryFilter.Sorting.DateDescending -> data.sortedWith(compareByDescending { it.date })
                        // Ties on cost are broken by date, newest first, so of two entries costing
                        // 5.0 the later one comes first.
                        UsageHistoryFilter.Sorting.CostDescending -> data.sortedWith(
                            compareByDescending<UsageHistoryEntry> { it.cost.amount }.thenByDescending { it.date }
                        )
                    }
                }
        )
    }
}
