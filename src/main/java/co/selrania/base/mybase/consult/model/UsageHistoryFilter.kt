/*
 * Holds serializable usage-history filter settings; defaults select every type, include zero-cost
 * entries, and sort newest first.
 */
package co.selrania.base.mybase.consult.model

import kotlinx.serialization.Serializable

@Serializable
data class UsageHistoryFilter(

    val types: Set<UsageHistoryType> = UsageHistoryType.all,

    val showZeroCostUsage: Boolean = true,

    val sorting: Sorting = Sorting.DateDescending

) {
    enum class Sorting {
        DateDescending,
        CostDescending
    }
}
