package co.selrania.base.core.data

import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.mobile.MobileLine
import kotlinx.coroutines.flow.FlowCollector

/** Logs errors from the available-lines flow without emitting anything. */
class SyncOnLaunchCatch internal constructor() {

    suspend fun invoke(collector: FlowCollector<List<MobileLine>>, e: Throwable) {
        // Emits nothing, so the flow just ends after any lines already sent and the caller sees no
        // error.
        ExceptionLogger.logException(e)
    }
}
