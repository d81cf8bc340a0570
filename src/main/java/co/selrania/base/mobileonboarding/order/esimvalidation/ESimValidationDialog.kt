/*
 * Shows a loading dialog while the view model validates activation data for msisdn, and forwards a
 * Success state's data or an Error state's exception to the matching callback.
 */
package co.selrania.base.mobileonboarding.order.esimvalidation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource

import co.selrania.base.R
import co.selrania.base.ui.compose.components.loading.LoadingDialogContent

import org.koin.androidx.compose.getViewModel

@Composable
fun ESimValidationDialog(
    msisdn: String,
    onESimValidated: (ESimValidationData) -> Unit,
    onError: (Exception) -> Unit,
    viewModel: ESimValidationViewModel = getViewModel()
) {
    // Keyed on Unit, so validation starts once on entering composition, not on each recomposition.
    LaunchedEffect(Unit) { viewModel.validateActivationData(msisdn) }
    // Reruns when state changes; states other than Success and Error are ignored.
    LaunchedEffect(viewModel.state) {
        when (val state = viewModel.state) {
            is ESimValidationViewModel.State.Success -> onESimValidated(state.data)

            is ESimValidationViewModel.State.Error -> onError(state.exception)

            else -> {}
        }
    }

    LoadingDialogContent(
        title = stringResource(R.string.esim_order_loading_title),
        body = stringResource(R.string.esim_order_loading_body)
    )
}
