/*
 * Wraps one usage history entry as the model bound by UsageHistoryListItemView.
 */
package co.selrania.base.usage.history

import co.selrania.base.data.models.usage.UsageHistoryEntry
import co.selrania.base.ui.IComponentModel

data class UsageHistoryListItemModel(val usage: UsageHistoryEntry) : IComponentModel
