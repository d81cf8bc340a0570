/*
 * Pairs overview usage data with a list of feed messages, each wrapped separately in its own
 * DataContainer.
 */
package co.selrania.base.dataproviders.usage

import co.selrania.base.api.core.DataContainer
import co.selrania.base.repositories.feed.model.FeedMessage

data class UsageOverviewData(
    val usage: DataContainer<UsageOverviewUsageData>,
    val messages: DataContainer<List<FeedMessage>>
)
