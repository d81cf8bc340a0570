/*
 * Shows the terms screen of the mobile onboarding order and lets the user submit the SIM order.
 * SimOrderTerms gets an OrderSubmissionViewModel from Koin, built with the flow and SIM type, and
 * reacts to its two states: orderState and contractSummaryState. A finished order calls
 * onOrderSubmitted. A loaded contract summary is opened as a PDF. Errors become bottom alerts, and
 * each handled state is reset on the view model. SimOrderTermsContent draws the terms and the
 * submit button, sends link taps to TermsLinkClickListener, and loading dialogs are drawn over the
 * scaffold while a state is loading.
 */
package co.selrania.base.mobileonboarding.order.terms

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.core.text.HtmlCompat
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.text.HeaderText
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.postBottomAlert
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.navigation.ExternalDestination
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.LocalMOSimType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.model.Text
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.compose.components.loading.LoadingDialog
import co.selrania.base.ui.compose.components.topbar.MOTopAppBarNavIcon
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel
import org.koin.core.parameter.parametersOf

@Composable
fun SimOrderTerms(
    orderId: String,
    hasContractSummary: Boolean,
    onOrderSubmitted: () -> Unit,
    onCloseClick: () -> Unit,
    openFaq: () -> Unit,
) {
    val context = LocalContext.current
    // Flow and SIM type are captured once on first composition
    val currentFlowType = LocalMOFlowType.current
    val flowType = remember { currentFlowType }
    val currentSimType = LocalMOSimType.current
    // checkNotNull throws IllegalStateException on first composition when no SIM type is provided;
    // the flow type gets no such check.
    val simType = remember { checkNotNull(currentSimType) }
    val alertManager by inject<AlertManager>()
    // The parameters lambda is remembered, so Koin gets the same factory on each recomposition and
    // builds the view model from the captured flowType and simType.
    val viewModel by viewModel<OrderSubmissionViewModel>(
        parameters = remember { { parametersOf(flowType, simType) } },
    )

    // Handle order state
    val orderState = viewModel.orderState
    // The effect restarts only when orderState changes, so resetting after handling moves the key
    // away and lets a later equal Success or Error run again.
    LaunchedEffect(orderState) {
        when (orderState) {
            is GenericState.Success -> {
                onOrderSubmitted()
                viewModel.resetOrderState()
            }

            is GenericState.Error -> {
                alertManager.postBottomAlert(orderState.message.toAlertModel(), Alert.Type.Error)
                viewModel.resetOrderState()
            }

            else -> Unit
        }
    }

    // Handle contract summary state
    val contractSummaryState = viewModel.contractSummaryState
    LaunchedEffect(contractSummaryState) {
        when (contractSummaryState) {
            is GenericState.Success -> {
                // openExternalDestination returning false leads to a fixed alert built from string
                // resources, not the message carried by the state.
                if (!ExternalNavigationUtil.openExternalDestination(
                        context,
                        ExternalDestination.Pdf(contractSummaryState.value),
                    )
                ) {
                    alertManager.postBottomAlert(
                        AlertModel(
                            title = Text.fromStringRes(R.string.order_overview_contractsummary_error_pdfopen_title),
                            body = Text.fromStringRes(R.string.core_error_pdfopen_body),
                            type = AlertType.ERROR,
                        ),
                        Alert.Type.Error,
                    )
                }

                // The reset runs whether or not the PDF opened, so the same summary is not opened
                // twice.
                viewModel.resetContractSummaryState()
            }

            is GenericState.Error -> {
                alertManager.postBottomAlert(contractSummaryState.message.toAlertModel(), Alert.Type.Error)
                viewModel.resetContractSummaryState()
            }

            else -> Unit
        }
    }

    // One scroll state is shared by the top bar, the scrolling terms column and the button column.
    val scrollState = rememberScrollState()
    Scaffold(
        topBar = {
            MOTopAppBar(
                scrollState = scrollState,
                openFaq = openFaq,
                navigateUp = onCloseClick,
                navButtonIcon = MOTopAppBarNavIcon.CLOSE,
                stepIndicatorData = MOFlowStep.getStepIndicatorDataForStep(
                    when (flowType) {
                        // The step indicator shows Identification for the Online flow and Voucher
                        // for GreyChannel; the when must cover every MOFlowType because its value
                        // is used.
                        MOFlowType.Online -> MOFlowStep.Identification
                        MOFlowType.GreyChannel -> MOFlowStep.Voucher
                    },
                ),
            )
        },
        content = { paddingValues ->
            Surface(
                modifier = Modifier.padding(paddingValues),
                color = MaterialTheme.colors.primary,
            ) {
                // The view model is passed wrapped in lazy, and the content reads its value only
                // inside click handlers.
                SimOrderTermsContent(
                    scrollState = scrollState,
                    hasContractSummary = hasContractSummary,
                    orderId = orderId,
                    context = context,
                    viewModel = lazy { viewModel },
                )
            }
        },
    )

    // The checks run in order, so order loading and voucher loading take precedence over contract
    // summary loading, and at most one dialog shows.
    if (orderState is OrderSubmissionViewModel.LoadingOrder) {
        LoadingDialog(
            title = stringResource(co.selrania.base.R.string.mobileonboarding_orderoverview_confirmation_loading_title),
            body = stringResource(co.selrania.base.R.string.mobileonboarding_orderoverview_confirmation_loading_body),
        )
    } else if (orderState is OrderSubmissionViewModel.LoadingVoucher) {
        LoadingDialog(
            title = stringResource(co.selrania.base.R.string.mobileonboarding_activationvoucher_validation_loading_title),
            body = stringResource(co.selrania.base.R.string.mobileonboarding_activationvoucher_validation_loading_body),
        )
    } else if (contractSummaryState is GenericState.Loading) {
        // Dismissing calls the loading state's onStop when it has one; with a null onStop,
        // dismissal does nothing.
        LoadingDialog(
            title = stringResource(co.selrania.base.R.string.order_overview_contractsummary_loading_title),
            body = stringResource(co.selrania.base.R.string.order_overview_contractsummary_loading_body),
            onDismissRequest = { contractSummaryState.onStop?.invoke() },
        )
    }
}

/**
 * Renders the screen inside MyBaseTheme with a sample order id, a contract summary and no-op
 * callbacks.
 */
@Composable
private fun PreviewSimOrderTerms() {
    MyBaseTheme(
        content = {
            SimOrderTerms(
                orderId = "1234567",
                hasContractSummary = true,
                onOrderSubmitted = {},
                openFaq = {},
                onCloseClick = {},
            )
        },
    )
}

/**
 * The terms to accept, with the contract summary link when the order has one, and the button that
 * submits the order.
 */
@Composable
private fun SimOrderTermsContent(
    scrollState: ScrollState,
    hasContractSummary: Boolean,
    orderId: String,
    context: Context,
    viewModel: Lazy<OrderSubmissionViewModel>,
) {
    Column {
        // weight(1f) gives the scrolling terms all the height the button column leaves, which
        // keeps the button at the bottom.
        Column(Modifier.weight(1f).verticalScroll(scrollState)) {
            // The body text depends on hasContractSummary. It is parsed as HTML in legacy mode so
            // its links can be tapped, and taps go to TermsLinkClickListener with the order id.
            HeaderText(
                title = stringResource(R.string.mobileonboarding_orderterms_title),
                body = HtmlCompat.fromHtml(
                    stringResource(
                        if (hasContractSummary) R.string.mobileonboarding_orderterms_body_contractsummary
                        else R.string.mobileonboarding_orderterms_body
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                ),
                onUrlClicked = TermsLinkClickListener(orderId, context, viewModel),
            )
        }
        ButtonColumn(scrollState = scrollState) {
            // Only the submit request happens here; progress and the result come back through
            // orderState and are handled by the effect above.
            PrimaryButton(onClick = { viewModel.value.submitOrder(orderId) }) {
                Text(stringResource(R.string.mobileonboarding_orderterms_cta_submit))
            }
        }
    }
}
