/*
 * Orders usage history entries by timestamp, newest first, by comparing b's timestamp against a's.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.usage.UsageHistoryEntry

class TimestampDescendingComparator : Comparator<UsageHistoryEntry> {

    override fun compare(a: UsageHistoryEntry, b: UsageHistoryEntry): Int {
        return compareValues(b.timestamp, a.timestamp)
    }
}
