/*
 * Handles identification errors from the Onfido waiting screen. It either restarts order method
 * selection and shows an alert, or falls back to the shared identification error routing. The view
 * model and alert manager are Lazy, so neither is resolved until an error arrives.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import androidx.navigation.NavController
import co.selrania.base.R
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.postErrorBottomAlert
import co.selrania.base.mobileonboarding.identification.onIdentificationError
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationError
import co.selrania.base.mobileonboarding.navigation.MODestination
import co.selrania.base.model.Text

internal class OnfidoWaitingErrorHandler(
    private val navController: NavController,
    private val onfidoVM: Lazy<OnfidoViewModel>,
    private val alertManager: Lazy<AlertManager>
) : (IdentificationError) -> Unit {
    override fun invoke(error: IdentificationError) {
        // The view model decides whether the order lacks required information, and that decides
        // which branch runs.
        if (onfidoVM.value.isRequiredOrderInfoMissing()) {
            // inclusive = false keeps IntentSelection on the stack, so OrderMethodSelection is
            // pushed directly above it and the failed flow's screens are dropped.
            navController.popBackStack(
                route = MODestination.IntentSelection.route,
                inclusive = false,
            )
            navController.navigate(MODestination.OrderMethodSelection.route)
            // The alert is posted after navigating. It has a fixed generic title, and its body
            // comes from the error's own string resource.
            alertManager.value.postErrorBottomAlert(
                title = Text.fromStringRes(R.string.mobileonboarding_identification_error_generic_title),
                body = Text.fromStringRes(error.getErrorBodyResId()),
            )
        } else {
            // In every other case the common onIdentificationError extension on NavController
            // picks the destination.
            navController.onIdentificationError(error)
        }
    }
}
