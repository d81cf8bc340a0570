/*
 * Turns a failure into one overview emission. The usage part keeps whatever the shared holder last
 * received, and the messages part becomes an error carrying the throwable. This way usage that has
 * already loaded still reaches the collector alongside the error.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.api.core.DataContainer
import co.selrania.base.data.models.usage.UsageOverviewData
import co.selrania.base.data.models.usage.UsageOverviewUsageData
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class OverviewErrorHandler(private val usageDataContainer: Ref.ObjectRef<DataContainer<UsageOverviewUsageData>>) {

    suspend operator fun invoke(collector: FlowCollector<UsageOverviewData>, e: Throwable) {
        collector.emit(
                UsageOverviewData(
                        usage = usageDataContainer.element,
                        messages = DataContainer.Error(e)
                )
        )
    }
}
