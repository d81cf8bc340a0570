package co.selrania.base.core.alert

import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertPosition

/**
 * Each position keeps its own queue, so a top alert never waits behind a bottom one. With
 * ignoreDuplicates left false, equal alerts are queued again and shown in turn.
 */
interface IAlertManager {
    /**
     * Posts an alert to the queue of its position, where it will be displayed once all previous alerts at the same
     * position have been removed.
     *
     * @param model Contains the model used to pass data to the created view
     * @param position Which type of location the [Alert] should be added to
     * @param type The [Alert.Type] of the posted alert
     * @param ignoreDuplicates If true, the alert is not posted when an equal alert is already queued
     */
    fun postAlert(
        model: AlertModel,
        position: AlertPosition,
        type: Alert.Type,
        ignoreDuplicates: Boolean = false
    )
}
