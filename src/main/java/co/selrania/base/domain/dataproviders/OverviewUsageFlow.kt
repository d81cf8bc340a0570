/*
 * Adapts a flow of raw usage results into overview data by collecting it through an
 * OverviewUsageCollector. That collector also updates the shared holder on every item.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.api.core.DataContainer
import co.selrania.base.data.models.usage.UsageOverviewData
import co.selrania.base.data.models.usage.UsageOverviewUsageData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class OverviewUsageFlow(
        private val flow: Flow<UsageOverviewUsageData>,
        private val usageDataContainer: Ref.ObjectRef<DataContainer<UsageOverviewUsageData>>
) : Flow<UsageOverviewData> {
    override suspend fun collect(collector: FlowCollector<UsageOverviewData>) {
        flow.collect(OverviewUsageCollector(collector, usageDataContainer))
    }
}
