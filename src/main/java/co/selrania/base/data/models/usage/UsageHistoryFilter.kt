/*
 * Serializable usage-history filter whose defaults select every type, show zero-cost entries and
 * sort newest first.
 */
package co.selrania.base.data.models.usage

import kotlinx.serialization.Serializable

@Serializable
data class UsageHistoryFilter(
    val types: Set<UsageHistoryType> = UsageHistoryType.all,
    val showZeroCostUsage: Boolean = true,
    val sorting: Sorting = Sorting.DateDescending
) {
    enum class Sorting {
        DateDescending, CostDescending
    }
}
