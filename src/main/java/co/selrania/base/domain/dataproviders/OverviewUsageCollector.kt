/*
 * Records each incoming usage result as a success in the shared holder, then emits an overview
 * with that usage and messages marked loading. Writing the holder first matters because message
 * and error emissions read it later and would otherwise still show the previous usage.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.api.core.DataContainer
import co.selrania.base.data.models.usage.UsageOverviewData
import co.selrania.base.data.models.usage.UsageOverviewUsageData
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class OverviewUsageCollector(
        private val collector: FlowCollector<UsageOverviewData>,
        private val usageDataContainer: Ref.ObjectRef<DataContainer<UsageOverviewUsageData>>
) : FlowCollector<UsageOverviewUsageData> {
    override suspend fun emit(value: UsageOverviewUsageData) {
        usageDataContainer.element = DataContainer.Success(value)
        collector.emit(
                UsageOverviewData(
                        usage = usageDataContainer.element,
                        messages = DataContainer.Loading()
                )
        )
    }
}
