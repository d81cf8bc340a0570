/*
 * Bundles usage overview data with feed messages, each held in its own DataContainer.
 */
package co.selrania.base.data.models.usage

import co.selrania.base.api.core.DataContainer
import co.selrania.base.data.models.message.FeedMessage

data class UsageOverviewData(
    val usage: DataContainer<UsageOverviewUsageData>,
    val messages: DataContainer<List<FeedMessage>>,
)
