/*
 * Emits an overview whose usage is set to an error and whose messages are still loading. It writes
 * the error into the shared reference first, so later emissions built from that reference repeat
 * it, replacing any data held before.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.api.core.DataContainer
import co.selrania.base.data.models.usage.UsageOverviewData
import co.selrania.base.data.models.usage.UsageOverviewUsageData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<UsageOverviewData>.emitError(
        usageDataContainer: Ref.ObjectRef<DataContainer<UsageOverviewUsageData>>,
        e: Throwable
) {
    usageDataContainer.element = DataContainer.Error(e)

    emit(
            UsageOverviewData(
                    usage = usageDataContainer.element,
                    messages = DataContainer.Loading()
            )
    )
}
