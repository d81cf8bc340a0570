/*
 * Orders usage history entries by cost amount, largest first, by comparing b's amount against a's.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.usage.UsageHistoryEntry

class CostDescendingComparator : Comparator<UsageHistoryEntry> {

    override fun compare(a: UsageHistoryEntry, b: UsageHistoryEntry): Int {
        return compareValues(b.cost.amount, a.cost.amount)
    }
}
