/*
 * Shows a loading dialog while an order is being created: it starts the view model's order
 * creation once and forwards each finished state to the matching callback. Idle and Loading
 * forward nothing, so the dialog stays up until Error, OrderCreated or CustomerMatch arrives. The
 * title and body depend on the flow type taken from the composition local.
 */
package co.selrania.base.mobileonboarding.order.creation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.ui.compose.components.loading.LoadingDialogContent
import org.koin.androidx.compose.getViewModel

@Composable
fun OrderCreationLoadingDialog(
    skipCustomerSearch: Boolean,
    dataHolder: MODataHolder,
    callbacks: OrderCreationCallbacks,
    viewModel: OrderCreationViewModel = getViewModel(),
) {
    val state = viewModel.state

    // Keyed on the state, so the effect restarts for each new state value; only finished states
    // reach a callback.
    LaunchedEffect(state) {
        when (state) {
            OrderCreationViewModel.State.Loading, OrderCreationViewModel.State.Idle -> Unit
            is OrderCreationViewModel.State.Error -> callbacks.onError(state.exception)
            is OrderCreationViewModel.State.OrderCreated -> callbacks.onOrderCreated(state.order)
            is OrderCreationViewModel.State.CustomerMatch -> callbacks.onCustomerMatch(state.matchType)
        }
    }

    // The Unit key runs this once when the dialog enters composition, so recomposition does not
    // start a second order.
    LaunchedEffect(Unit) {
        viewModel.createOrder(dataHolder, skipCustomerSearch)
    }

    val (title, body) = when (LocalMOFlowType.current) {
        MOFlowType.Online -> stringResource(R.string.mobileonboarding_ordercreation_loading_title) to stringResource(
            R.string.mobileonboarding_ordercreation_loading_body,
        )

        // The grey channel ends in a voucher order, so its loading text refers to voucher
        // validation.
        MOFlowType.GreyChannel -> stringResource(R.string.mobileonboarding_activationvoucher_validation_loading_title) to stringResource(
            R.string.mobileonboarding_activationvoucher_validation_loading_body,
        )
    }

    LoadingDialogContent(title = title, body = body)
}
