package co.selrania.base.core.alert

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertPosition
import co.selrania.base.ui.component.alert.AlertView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Consumes alert calls and floats them up to the current [android.app.Activity]
 *
 * [currentAlertTop] contains the current [Alert] that is being presented, it will cycle through alerts when posted
 * [hasTopAlert] returns true only when an alert is being displayed
 *
 */
class AlertManager : IAlertManager {
    companion object {
        private const val TAG = "AlertManager"
        private const val TTL_BOTTOMALERT = 5000L
    }

    // queued alerts; the first alert of each list is the one being presented
    internal val alertsBottom = ArrayList<Alert>()
    private val alertsTop = ArrayList<Alert>()

    // current[Top|Bottom]Alert contains the current [Alert] that is being presented
    private val _currentAlertTop = MutableLiveData<Alert>()
    /**
     * Observers are notified only when the head of the queue changes; queuing an alert behind the
     * shown one does not re-emit it.
     */
    val currentAlertTop: LiveData<Alert> = _currentAlertTop.distinctUntilChanged()
    private val _currentAlertBottom = MutableLiveData<Alert>()
    val currentAlertBottom: LiveData<Alert> = _currentAlertBottom.distinctUntilChanged()

    // hasAlert indicates whether an alert is currently being displayed
    val hasTopAlert: Boolean get() = currentAlertTop.value != null
    val hasBottomAlert: Boolean get() = currentAlertBottom.value != null

    // remove the first alert held in cache after closing
    private val topAlertLifecycleCallback = object : Alert.LifecycleCallback {
        override fun onCloseClick(view: AlertView) {
            // No-op on an empty queue, so a repeated close click does not throw.
            alertsTop.removeFirstOrNull()
            updateCurrentAlerts()
        }

        override fun onDisplayed(view: AlertView) {
            // nothing
        }
    }

    override fun postAlert(
        model: AlertModel,
        position: AlertPosition,
        type: Alert.Type,
        ignoreDuplicates: Boolean
    ) {
        when (position) {
            AlertPosition.TOP -> {
                // All top alerts share one callback, since closing always removes the head of
                // alertsTop.
                Alert(model, type, topAlertLifecycleCallback).let {
                    if (!(ignoreDuplicates && alertsTop.contains(it))) {
                        alertsTop.add(it)
                    } else {
                        // Skipping the update is fine here because the queue did not change.
                        return
                    }
                }
            }

            // Inline alerts are only logged; the update below still runs but leaves both queues as
            // they were.
            AlertPosition.INLINE, AlertPosition.INLINE_CLOSABLE -> ServiceProvider[LoggingService::class.java].log(
                1,
                TAG,
                "Inline alerts are ignored by the AlertManager"
            )

            AlertPosition.BOTTOM -> {
                Alert(model, type, getBottomAlertLifecycleCallback()).let {
                    if (!(ignoreDuplicates && alertsBottom.contains(it))) {
                        alertsBottom.add(it)
                    } else {
                        return
                    }
                }
            }
        }
        updateCurrentAlerts()
    }

    /**
     * Removes the first alert of the passed in [Alert.Type]. This method should be used in the event that the alert
     * must be removed programmatically.
     *
     * @param type The [Alert.Type] of the alert to remove.
     * @param position The [AlertPosition] of the alert to remove.
     *
     * @return The [Alert] that was removed or `null` if not found.
     */
    fun removeFirstAlertOfType(type: Alert.Type, position: AlertPosition): Alert? {
        val alertToRemove = when (position) {
            AlertPosition.TOP -> {
                val index = alertsTop.indexOfFirst { it.type == type }
                // Removing a queued alert behind the head leaves the shown alert unchanged;
                // removing the head shows the next one.
                if (index > -1) alertsTop.removeAt(index) else null
            }

            AlertPosition.INLINE, AlertPosition.INLINE_CLOSABLE -> {
                ServiceProvider[LoggingService::class.java].log(
                    1,
                    TAG,
                    "Inline alerts are ignored by the AlertManager"
                )
                null
            }

            AlertPosition.BOTTOM -> {
                val index = alertsBottom.indexOfFirst { it.type == type }
                if (index > -1) alertsBottom.removeAt(index) else null
            }
        }
        updateCurrentAlerts()
        return alertToRemove
    }

    fun removeAllTopAlerts() {
        alertsTop.clear()
        updateCurrentAlerts()
    }

    /**
     * Removes all alerts of the passed in [Alert.Type]. This method should be used in the event that the alert
     * must be removed programmatically.
     *
     * @param type The [Alert.Type] of the alert to remove.
     * @param position The [AlertPosition] of the alert to remove.
     */
    fun removeAllAlertsOfType(type: Alert.Type, position: AlertPosition) {
        when (position) {
            AlertPosition.TOP -> {
                alertsTop.removeAll { it.type == type }
            }

            AlertPosition.INLINE, AlertPosition.INLINE_CLOSABLE -> {
                ServiceProvider[LoggingService::class.java].log(
                    1,
                    TAG,
                    "Inline alerts are ignored by the AlertManager"
                )
            }

            AlertPosition.BOTTOM -> {
                alertsBottom.removeAll { it.type == type }
            }
        }
        updateCurrentAlerts()
    }

    /**
     * Updates the [currentAlertTop] and [currentAlertBottom] based on the contents of [alertsTop] and [alertsBottom]
     */
    @CallSuper
    internal fun updateCurrentAlerts() {
        // An empty queue yields null, which makes hasTopAlert and hasBottomAlert false.
        _currentAlertTop.value = alertsTop.firstOrNull()
        _currentAlertBottom.value = alertsBottom.firstOrNull()
    }

    private fun getBottomAlertLifecycleCallback(): Alert.LifecycleCallback = object : Alert.LifecycleCallback {

        // Each bottom alert gets a fresh callback with its own scope, so cancelling it on close
        // stops only that alert's timer.
        private val coroutineScope = CoroutineScope(Job() + Dispatchers.Main)

        // removes the bottom alert automatically once its time to live has passed
        override fun onDisplayed(view: AlertView) {
            // Runs on the main thread because updateCurrentAlerts sets LiveData values, which is
            // only allowed there.
            coroutineScope.launch(Dispatchers.Main) {
                // TTL_BOTTOMALERT is 5000 ms, so a bottom alert that is not closed is removed 5
                // seconds after it is displayed.
                delay(TTL_BOTTOMALERT)
                alertsBottom.removeFirstOrNull()
                updateCurrentAlerts()
            }
        }

        override fun onCloseClick(view: AlertView) {
            // Cancel this alert's pending timer first; otherwise it would still fire after closing
            // and remove the next queued bottom alert.
            coroutineScope.cancel()
            alertsBottom.removeFirstOrNull()
            updateCurrentAlerts()
        }
    }
}
