/*
 * Shows a loading dialog while a view model runs eSIM activation, then reports the result to the
 * caller through onSuccess or onError.
 */
package co.selrania.base.mobileonboarding.activation.esim

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import co.selrania.base.core.util.requireActivity
import co.selrania.base.data.models.mobile.SimActivationRequestData
import co.selrania.base.esim.activation.ESimActivationError
import co.selrania.base.ui.compose.components.loading.LoadingDialogContent
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ESimActivationDialog(
    activationData: SimActivationRequestData,
    activationCode: String,
    onSuccess: () -> Unit,
    onError: (ESimActivationError) -> Unit,
) {
    val activity: Activity = LocalContext.current.requireActivity()

    // Koin supplies the view model and passes the activation data, code and hosting Activity as
    // parameters, in that order.
    val model =
        getViewModel<ESimActivationViewModel>(
            parameters = {
                parametersOf(activationData, activationCode, activity)
            },
        )

    // The effect restarts whenever activationState changes, so each new Success or Error fires its
    // callback; any other state does nothing.
    LaunchedEffect(model.activationState) {
        val s = model.activationState
        when (s) {
            is ESimActivationViewModel.State.Success -> onSuccess.invoke()
            is ESimActivationViewModel.State.Error -> onError.invoke(s.error)
            else -> Unit
        }
    }

    // The dialog text stays the same in every state; only the callbacks above react to the
    // outcome.
    LoadingDialogContent(
        title = stringResource(co.selrania.base.R.string.esim_activation_loading_title),
        body = stringResource(co.selrania.base.R.string.esim_activation_loading_body),
    )
}
