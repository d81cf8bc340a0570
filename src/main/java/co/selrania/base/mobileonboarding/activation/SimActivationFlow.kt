/*
 * Models how a physical SIM activation ends and posts the matching error alerts. Both alert
 * helpers show an error-type alert at the bottom, one with the generic error text and one with the
 * activation failure text. The transform of triggerUnexpectedErrorAlert receives the generic model
 * and returns the one to post; by default it returns the model unchanged.
 */
package co.selrania.base.mobileonboarding.activation

import co.selrania.base.R
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.ui.component.alert.Alert as AlertEntry
import co.selrania.base.model.Text
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertPosition
import co.selrania.base.ui.component.alert.AlertType

/**
 * How an activation of a physical SIM ended: the SIM is active, or it failed (the prepaid SIM with
 * the server's reason, a number that was to be kept, or for no known reason).
 */
sealed class SimActivationFlow {
    /**
     * Success carries no data.
     */
    object Finish : SimActivationFlow()

    /**
     * This class is sealed, so a when used as an expression must handle all three cases.
     */
    sealed class Failure : SimActivationFlow() {
        /**
         * The only failure that carries data.
         */
        data class PrepaidActivation(val errorMessage: Text) : Failure()
        /**
         * Matches triggerActivationFailedAlert with isPortIn true, which picks the port-in body.
         */
        object PortIn : Failure()
        /**
         * Carries no detail about the cause.
         */
        object Unknown : Failure()
    }
}

/**
 * Posts the generic error alert, as [transform] adapts it.
 */
internal fun AlertManager.triggerUnexpectedErrorAlert(transform: (AlertModel) -> AlertModel = { it }) =
    postAlert(
        transform(
            AlertModel(
                title = Text.fromStringRes(R.string.core_error_generic_title),
                body = Text.fromStringRes(R.string.core_error_generic_body),
                type = AlertType.ERROR,
            )
        ),
        AlertPosition.BOTTOM,
        AlertEntry.Type.Error,
    )

/**
 * Posts the alert of a failed activation; a port-in tells the number could not be kept.
 */
internal fun AlertManager.triggerActivationFailedAlert(isPortIn: Boolean) =
    postAlert(
        AlertModel(
            title = Text.fromStringRes(R.string.mobileonboarding_activationinput_error_simvalidationfailed_title),
            body = Text.fromStringRes(
                if (isPortIn) R.string.mobileonboarding_activation_error_portin_body
                else R.string.mobileonboarding_activationinput_error_simvalidationfailed_body
            ),
            type = AlertType.ERROR,
        ),
        AlertPosition.BOTTOM,
        AlertEntry.Type.Error,
    )
