/*
 * Shows a loading dialog while an eSIM swap order for the given number is created and submitted,
 * then passes the view model's success data or error to the callbacks.
 */
package co.selrania.base.esim.order

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.esim.activation.model.ESimSwapActivationData
import co.selrania.base.ui.compose.components.loading.LoadingDialogContent
import org.koin.androidx.compose.getViewModel

@Composable
fun ESimSwapOrderDialog(
    msisdn: String,
    onOrderSubmitted: (ESimSwapActivationData) -> Unit,
    onError: (Exception) -> Unit,
    viewModel: OrderViewModel = getViewModel(),
) {
    // Keyed on Unit, so the order is submitted once when the dialog enters composition, not again
    // on recomposition.
    LaunchedEffect(Unit) {
        viewModel.createAndSubmitSimSwapOrder(msisdn)
    }

    // Restarts each time orderCreationState changes; any state other than Success or Error
    // triggers no callback.
    LaunchedEffect(viewModel.orderCreationState) {
        when (val state = viewModel.orderCreationState) {
            is OrderViewModel.OrderState.Success -> {
                onOrderSubmitted(state.data)
            }
            is OrderViewModel.OrderState.Error -> {
                onError(state.exception)
            }
            else ->{}
        }
    }
    // The loading content is rendered whatever the order state is.
    LoadingDialogContent(
        title = stringResource(id = R.string.esim_order_loading_title),
        body = stringResource(id = R.string.esim_order_loading_body),
    )
}
