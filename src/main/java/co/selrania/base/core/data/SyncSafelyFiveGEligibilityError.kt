package co.selrania.base.core.data

import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.fiveg.FiveGStatus
import kotlinx.coroutines.flow.FlowCollector

/** On failure, logs the error and falls back to a not-eligible status. */
class SyncSafelyFiveGEligibilityError internal constructor() {

    suspend fun invoke(collector: FlowCollector<FiveGStatus>, e: Throwable) {
        ExceptionLogger.logException(e)
        // After logging, NOT_ELIGIBLE is emitted once, so collectors still get a status when the
        // check fails.
        collector.emit(FiveGStatus.NOT_ELIGIBLE)
    }
}
