/*
 * Wraps a Unit trigger flow so that collecting it yields overview data. Every upstream signal goes
 * to a fresh OverviewMessagesCollector, which loads messages and pairs them with the shared usage
 * holder's current value.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.api.core.DataContainer
import co.selrania.base.data.models.usage.UsageOverviewData
import co.selrania.base.data.models.usage.UsageOverviewUsageData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class OverviewMessagesFlow(
        private val flow: Flow<Unit>,
        private val usageDataProvider: UsageDataProvider,
        private val usageDataContainer: Ref.ObjectRef<DataContainer<UsageOverviewUsageData>>
) : Flow<UsageOverviewData> {
    override suspend fun collect(collector: FlowCollector<UsageOverviewData>) {
        flow.collect(OverviewMessagesCollector(collector, usageDataProvider, usageDataContainer))
    }
}
