/*
 * Shows a loading dialog while an eSIM activation runs and reports how it ended. It gets the
 * activation view model from Koin, starts activation once, and watches the view model's state to
 * call onSuccess or onError.
 */
package co.selrania.base.esim.activation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.core.util.requireActivity
import co.selrania.base.ui.compose.components.loading.LoadingDialogContent
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ESimSwapActivationDialog(
    activationCode: String,
    onSuccess: () -> Unit,
    onError: (ESimActivationError) -> Unit
) {
    val context = LocalContext.current
    val activity = context.requireActivity()

    val viewModel =
        getViewModel<ESimActivationViewModel> { parametersOf(activity) }

    // Keyed on Unit, so activation starts on first composition rather than on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.activateESim(activationCode)
    }

    // Restarts whenever activationState changes; Idle and Loading are ignored, so the dialog stays
    // up until Success or Error arrives.
    LaunchedEffect(viewModel.activationState) {
        when (val state = viewModel.activationState) {
            is ESimActivationViewModel.State.Success -> onSuccess()
            is ESimActivationViewModel.State.Error -> onError(state.error)
            else -> {}
        }
    }

    LoadingDialogContent(
        stringResource(R.string.esim_activation_loading_title),
        stringResource(R.string.esim_activation_loading_body)
    )
}
