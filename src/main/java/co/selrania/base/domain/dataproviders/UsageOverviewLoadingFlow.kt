/*
 * Emits an overview that carries the usage state currently held in the shared reference, with
 * messages marked as loading; the reference is read and left unchanged.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.api.core.DataContainer
import co.selrania.base.data.models.usage.UsageOverviewData
import co.selrania.base.data.models.usage.UsageOverviewUsageData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<UsageOverviewData>.emitLoading(
        usageDataContainer: Ref.ObjectRef<DataContainer<UsageOverviewUsageData>>,
) {
    emit(
            UsageOverviewData(
                    usage = usageDataContainer.element,
                    messages = DataContainer.Loading()
            )
    )
}
