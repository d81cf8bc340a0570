/*
 * Shows an address form during identification, sends what the user enters to a view model from
 * Koin, and reacts to that view model's state. OnfidoAddressInput controls leaving the screen:
 * system back and the scaffold's up action only open a confirmation dialog, and navigateUp runs
 * only after the user confirms. The view model's state drives the rest of the screen. Loading
 * shows a blocking dialog, Error passes its message into the form, and Success hands the address
 * to the caller and then calls resetState. OnfidoAddressInputContent places the header, an
 * information alert chosen by flow type, the address fields and a continue button that starts
 * validation.
 */
package co.selrania.base.mobileonboarding.identification.onfido.address

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R as BaseR
import co.selrania.base.core.util.ErrorMessageRes
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.addressinput.AddressInput
import co.selrania.base.mobileonboarding.core.addressinput.AddressInputContent
import co.selrania.base.mobileonboarding.core.ui.MOScaffold
import co.selrania.base.mobileonboarding.core.ui.MyBaseEnterTransition
import co.selrania.base.mobileonboarding.core.ui.rememberMOScaffoldState
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.loading.LoadingDialog
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.koin.androidx.compose.viewModel

@Composable
fun AnimatedVisibilityScope.OnfidoAddressInput(
    doEnterAnimation: Boolean,
    onAddressValidated: (ContactAddress) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
) {
    // Uses remember, not rememberSaveable, so an open leave dialog is not restored after the
    // activity is recreated.
    var showBackNavDialog by remember { mutableStateOf(false) }
    // Turned off while the dialog is showing, so a back press at that point goes to the dialog's
    // own dismiss handling and does not set the flag again.
    BackHandler(enabled = !showBackNavDialog) {
        showBackNavDialog = true
    }
    val viewModel by viewModel<OnfidoAddressInputViewModel>()
    val state = viewModel.state
    // Keyed on state, so the effect runs again each time the state object changes. Each new
    // Success reports its address to the caller before resetState is called.
    LaunchedEffect(state) {
        if (state is OnfidoAddressInputViewModel.State.Success) {
            onAddressValidated(state.address)
            viewModel.resetState()
        }
    }
    MOScaffold(
        scaffoldState = rememberMOScaffoldState(MOFlowStep.Identification),
        navigateUp = { showBackNavDialog = true },
        openFaq = openFaq,
    ) { scrollState ->
        OnfidoAddressInputContent(
            scrollState = scrollState,
            doEnterAnimation = doEnterAnimation,
            address = viewModel.address,
            error = (viewModel.state as? OnfidoAddressInputViewModel.State.Error)?.message,
            onContinueClick = { viewModel.validateAddress() },
        )
    }
    // Drawn as a separate dialog over the scaffold for as long as validation is in the Loading
    // state.
    if (viewModel.state is OnfidoAddressInputViewModel.State.Loading) {
        LoadingDialog(
            title = stringResource(BaseR.string.mobileonboarding_address_validation_loading_title),
            body = stringResource(BaseR.string.mobileonboarding_address_validation_loading_body),
        )
    }
    if (showBackNavDialog) {
        OnfidoBackNavDialog(
            onConfirmClick = {
                showBackNavDialog = false
                navigateUp()
            },
            onDismiss = { showBackNavDialog = false },
        )
    }
}

@Composable
private fun AnimatedVisibilityScope.OnfidoAddressInputContent(
    scrollState: ScrollState,
    doEnterAnimation: Boolean,
    address: AddressInputContent,
    error: ErrorMessageRes?,
    onContinueClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives this scrolling column all the height the button column does not use, so
        // the continue button stays at the bottom while the form scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState),
        ) {
            HeaderText(stringResource(BaseR.string.mobileonboarding_identification_onfido_address_details_header))
            Spacer(modifier = Modifier.height(14.dp))
            Alert(
                modifier = Modifier
                    .padding(
                        horizontal = MyBaseContentPadding.horizontal,
                        vertical = 10.dp,
                    )
                    .animateEnterExit(
                        enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 0),
                        exit = ExitTransition.None,
                    ),
                type = AlertType.Information,
                body = stringResource(
                    when (LocalMOFlowType.current) {
                        MOFlowType.Online -> BaseR.string.mobileonboarding_identification_onfido_address_details_information_message
                        MOFlowType.GreyChannel -> BaseR.string.mobileonboarding_identification_onfido_address_details_information_message_grey_channel
                    }
                ),
            )
            // The last argument calls the same onContinueClick as the button below, so both paths
            // start the same validation.
            AddressInput(
                address,
                Modifier.padding(
                    horizontal = MyBaseContentPadding.horizontal,
                ),
                doEnterAnimation,
                1,
                error,
                { onContinueClick() },
            )
        }
        // Gets the same scroll state as the form column above, so it can react to how far the form
        // is scrolled.
        ButtonColumn(scrollState = scrollState) {
            PrimaryButton(onClick = onContinueClick) {
                Text(stringResource(BaseR.string.mobileonboarding_button_continue))
            }
        }
    }
}

@Composable
private fun OnfidoBackNavDialog(
    onConfirmClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A tap outside the dialog or a back press calls onDismiss, the same as the stay button, so
    // only the leave button calls navigateUp.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConfirmClick,
            ) {
                Text(stringResource(BaseR.string.mobileonboarding_identification_dialog_leave))
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
            ) {
                Text(stringResource(BaseR.string.mobileonboarding_identification_dialog_stay))
            }
        },
        title = { Text(stringResource(BaseR.string.mobileonboarding_identification_dialog_back_header)) },
        text = { Text(stringResource(BaseR.string.mobileonboarding_identification_dialog_back_body)) },
    )
}

@Preview
@Composable
private fun PreviewOnfidoAddressInput() {
    MyBaseTheme {}
}
