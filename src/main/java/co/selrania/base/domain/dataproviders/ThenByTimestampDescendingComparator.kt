package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.usage.UsageHistoryEntry

// Breaks ties of the primary comparator by newest timestamp first.
class ThenByTimestampDescendingComparator(private val primaryComparator: Comparator<UsageHistoryEntry>) : Comparator<UsageHistoryEntry> {

    /**
     * Only a primary result of exactly 0 falls through to the timestamp; any other value is
     * returned unchanged.
     */
    override fun compare(a: UsageHistoryEntry, b: UsageHistoryEntry): Int = when (val previousCompare = primaryComparator.compare(a, b)) {
        0 -> compareValues(b.timestamp, a.timestamp)
        else -> previousCompare
    }
}
