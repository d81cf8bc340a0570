package co.selrania.base.core.alert

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.findActivity
import co.selrania.base.core.view.CoreActivity
import co.selrania.base.model.Text
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertPosition
import co.selrania.base.ui.component.alert.Alert as AlertEntry
import co.selrania.base.ui.component.alert.AlertType as AlertModelType
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.Alert as AlertComponent

/**
 * Posts an alert which will be displayed at the bottom anchored to a [CoreActivity].
 *
 * @param alert Contains the model used to pass data to the created view
 */
fun Context.postBottomAlert(alert: AlertModel) {
    (findActivity() as? CoreActivity)?.showBottomAlert(alert = alert)
}

/**
 * Queues [model] at the bottom of the current [CoreActivity], behind the bottom alerts already posted.
 */
fun IAlertManager.postBottomAlert(
    model: AlertModel,
    type: AlertEntry.Type = AlertEntry.Type.Other,
    ignoreDuplicates: Boolean = false
) = postAlert(model, AlertPosition.BOTTOM, type, ignoreDuplicates)

/**
 * Queues an error alert with [title] and [body] at the bottom.
 */
fun IAlertManager.postErrorBottomAlert(title: Text, body: Text) =
    postBottomAlert(AlertModel(title = title, body = body, type = AlertModelType.ERROR), AlertEntry.Type.Error)

/**
 * Displays an [Alert] using title and body strings formatted for displaying using HTML
 *
 * @param type the alert type to be displayed
 * @param message the title and body strings correctly formatted for HTML display
 * @param modifier An optional [Modifier]
 * @param icon An optional leading icon for the alert
 */
@Composable
fun Alert(
    type: AlertType,
    message: ErrorMessage,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null
) =
    AlertComponent(
        type,
        message.body.getSpanned(LocalContext.current).toString(),
        modifier,
        message.title.getSpanned(LocalContext.current).toString(),
        icon
    )
