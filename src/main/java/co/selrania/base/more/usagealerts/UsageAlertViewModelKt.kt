/*
 * Builds the settingId and groupId key that the view model stores in its pending-change sets.
 */
package co.selrania.base.more.usagealerts

import co.selrania.base.data.models.usagealert.UsageAlertItem
import co.selrania.base.data.models.usagealert.UsageAlertItemIds

internal fun UsageAlertItem.getIds(): UsageAlertItemIds =
    UsageAlertItemIds(settingId = settingId, groupId = groupId)
