/*
 * Holds the latest free-data-day data from the provider in a state flow and answers whether a
 * countdown or ongoing overlay should be shown. A refresh collects the provider flow on the main
 * dispatcher and stores each item. A query with nothing held triggers a refresh and waits for it.
 * Marking the held type as seen clears the data, so the next query fetches again.
 */
package co.selrania.base.freedataday

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.freedataday.FddOvelayType
import co.selrania.base.data.models.freedataday.FreeDataDayData
import co.selrania.base.domain.dataproviders.FreeDataDayDataProvider
import co.selrania.base.overlay.OverlayManager
import co.selrania.base.overlay.OverlayType.FreeDataDay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

/**
 * Keeps track of the overlays that need to be shown when FDD takes place
 */
class FddManager(private val dataProvider: FreeDataDayDataProvider) : CoroutineScope,
    OverlayManager<FreeDataDay> {

    companion object {

        private const val TAG = "FddViewModel"
    }

    /**
     * SupervisorJob keeps one failed collection from cancelling the scope and later refreshes.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    private val _fddData = MutableStateFlow<FreeDataDayData?>(null)

    /**
     * Collectors see only non-null data, so clearing the value emits nothing to them.
     */
    val fddData: Flow<FreeDataDayData> = _fddData.filterNotNull()

    /**
     * The data held now; null when there is nothing to show.
     */
    val currentFddData: FreeDataDayData? get() = _fddData.value

    /**
     * Each call starts a separate collection in this scope and returns its Job.
     */
    fun refresh(): Job {
        return dataProvider.getFreeDataDayOverlayType()
            .unwrap()
            .distinctUntilChanged { old, new ->
                old.overlayType == new.overlayType
            }
            .onEach { fddServers ->
                _fddData.value = fddServers
                ServiceProvider.get(LoggingService::class.java)
                    .log(TAG, "refresh FDD: $fddServers")
            }
            .catch { ExceptionLogger.logException(it) }
            .launchIn(this)
    }

    /**
     * A type other than the held one leaves the data unchanged.
     */
    fun setOverlaySeen(type: FddOvelayType) {
        if (_fddData.value?.overlayType == type) {
            _fddData.value = null
        }
    }

    override suspend fun shouldShowOverlay(type: FreeDataDay): Boolean {
        if (_fddData.value == null) {
            // Suspends until the collection ends, whether it completes or fails and the error is
            // caught.
            refresh().join()
        }

        // Still null when the provider failed (only logged): then no overlay is shown.
        val shouldShowFddOverlay = _fddData.value?.overlayType

        return when (type) {
            is FreeDataDay.Countdown -> {
                shouldShowFddOverlay == FddOvelayType.Countdown
            }

            is FreeDataDay.Ongoing -> {
                shouldShowFddOverlay == FddOvelayType.LiveOverlay
            }
        }
    }

}
