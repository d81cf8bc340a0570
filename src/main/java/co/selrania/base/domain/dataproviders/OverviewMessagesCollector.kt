/*
 * For each Unit signal from upstream, fetches messages through the provider's feed data provider.
 * It emits them as a success together with the usage the shared holder contains at that moment.
 * The holder is read at emit time, so it reflects the latest usage written to it.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.api.core.DataContainer
import co.selrania.base.data.models.usage.UsageOverviewData
import co.selrania.base.data.models.usage.UsageOverviewUsageData
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class OverviewMessagesCollector(
        private val collector: FlowCollector<UsageOverviewData>,
        private val usageDataProvider: UsageDataProvider,
        private val usageDataContainer: Ref.ObjectRef<DataContainer<UsageOverviewUsageData>>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // If getMessages throws, the exception leaves emit and propagates to whoever collects the
        // enclosing flow.
        val messages = usageDataProvider.feedDataProvider.getMessages()
        collector.emit(
                UsageOverviewData(
                        usage = usageDataContainer.element,
                        messages = DataContainer.Success(messages)
                )
        )
    }
}
