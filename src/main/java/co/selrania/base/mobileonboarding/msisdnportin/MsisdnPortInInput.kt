/*
 * Compose screen where the user enters a phone number to port in, has it validated by a view model
 * and reports the result to analytics. MsisdnPortInInput reads the view model's validationState on
 * each recomposition: Loading shows a blocking dialog, Error shows an alert above the field and
 * logs a failed confirm, and Success passes the field's output to onMsisdnProvided and then resets
 * the state. The keyboard's Done action and the bottom button both go through onConfirmClick,
 * which hides the keyboard before validation starts. The flow type from a composition local
 * selects both the step indicator and the analytics intent.
 */
package co.selrania.base.mobileonboarding.msisdnportin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.core.MyBaseFormField
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.loading.LoadingDialog
import co.selrania.base.ui.compose.components.loading.LoadingDialogModel
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel

/**
 * Renders the screen inside the theme with no-op callbacks; the view model and analytics are still
 * resolved through Koin, so both must be available wherever this runs.
 */
@Composable
private fun PreviewMsisdnPortInInput() {
    MyBaseTheme {
        MsisdnPortInInput(
            navigateUp = {},
            openFaq = {},
            onMsisdnProvided = {}
        )
    }
}

@Composable
internal fun MsisdnPortInInput(
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
    onMsisdnProvided: (msisdn: String) -> Unit,
) {
    // Holds the msisdn field and validationState that drive everything below.
    val viewModel: MsisdnPortInViewModel by viewModel()
    // The controller can be null, so onConfirmClick hides the keyboard with a safe call.
    val controller = LocalSoftwareKeyboardController.current
    val flowType = LocalMOFlowType.current

    val analytics: MyBaseAnalytics by inject()
    // Keyed on Unit, so the screen-view event is tracked once when the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        analytics.trackMoIntroducenumber(flowType.toAnalyticsIntent())
    }

    // Keyed on the state itself, so the effect restarts only when validationState changes;
    // callbacks and tracking run here rather than in the composable body, which may recompose many
    // times.
    LaunchedEffect(viewModel.validationState) {
        when (viewModel.validationState) {
            is MsisdnPortInViewModel.State.Success -> {
                onMsisdnProvided(viewModel.msisdn.output)
                // Clears Success so that, if this screen comes back into composition with the same
                // view model, the effect does not call onMsisdnProvided again for the same number.
                viewModel.resetValidationState()
                analytics.trackOnConfirmClick(true)
            }
            is MsisdnPortInViewModel.State.Error -> analytics.trackOnConfirmClick(false)
            else -> {
                // Nothing to do for the remaining states
            }
        }
    }

    // Shown only while the state is Loading; the dialog leaves composition on the first
    // recomposition after the state moves on.
    if (viewModel.validationState is MsisdnPortInViewModel.State.Loading) {
        LoadingDialog(
            model = LoadingDialogModel(
                title = R.string.mobileonboarding_portininput_validateportin_loading_title,
                body = R.string.mobileonboarding_portininput_validateportin_loading_description
            )
        )
    }

    // One scroll state is shared by the scrolling column, the top bar and the button column, so
    // both bars can react to the column's scroll position.
    val state = rememberScrollState()

    Scaffold(
        topBar = {
            MOTopAppBar(
                scrollState = state,
                openFaq = openFaq,
                navigateUp = navigateUp,
                stepIndicatorData = MOFlowStep.getStepIndicatorDataForStep(
                    when (flowType) {
                        // Online flows show the NumberPortIn step, while GreyChannel flows show
                        // the Activation step.
                        MOFlowType.Online -> MOFlowStep.NumberPortIn
                        MOFlowType.GreyChannel -> MOFlowStep.Activation
                    }
                )
            )
        },
        content = { contentPadding ->
            Box(modifier = Modifier.fillMaxSize().padding(contentPadding)) {
                // The bottom padding lets the last content scroll clear of the button column
                // overlaid at the bottom of the Box.
                Column(
                    modifier = Modifier
                        .verticalScroll(state)
                        .padding(
                            bottom = MyBaseContentPadding.bottomWithButton
                        )
                ) {
                    HeaderText(title = stringResource(id = R.string.mobileonboarding_portininput_title))

                    Column(
                        modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal)
                    ) {
                        // Copied into a local so the Error smart cast below compiles, because a
                        // view model property read cannot be smart cast.
                        val validationState = viewModel.validationState
                        if (validationState is MsisdnPortInViewModel.State.Error) {
                            // An Error with a null message shows no alert, although the failure is
                            // still tracked by the effect above.
                            validationState.message?.let {
                                Alert(
                                    type = AlertType.Error,
                                    model = it.toAlertModel(),
                                    modifier = Modifier.padding(top = 24.dp)
                                )
                            }
                        }

                        // Bound to viewModel.msisdn; its output is the value handed to
                        // onMsisdnProvided on Success.
                        MyBaseFormField(
                            content = viewModel.msisdn,
                            label = stringResource(id = R.string.mobileonboarding_portininput_input_label),
                            placeholder = stringResource(id = R.string.mobileonboarding_portininput_input_hint),
                            modifier = Modifier.padding(top = 14.dp),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Phone,
                                imeAction = ImeAction.Done,
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    onConfirmClick(controller, viewModel)
                                }
                            ),
                        )

                        Alert(
                            title = stringResource(id = R.string.mobileonboarding_portininput_alert_title),
                            body = stringResource(id = R.string.mobileonboarding_portininput_alert_body),
                            type = AlertType.Information,
                            modifier = Modifier.padding(top = 14.dp)
                        )
                    }
                }

                // Placed in the Box outside the scrolling column, so the button stays pinned at
                // the bottom while the content scrolls.
                ButtonColumn(scrollState = state, modifier = Modifier.align(Alignment.BottomCenter)) {
                    PrimaryButton(
                        onClick = { onConfirmClick(controller, viewModel) },
                    ) {
                        Text(text = stringResource(id = R.string.mobileonboarding_portininput_button))
                    }
                }
            }
        }
    )
}

/**
 * Shared by the Done key and the button so both confirm paths behave the same way.
 */
private fun onConfirmClick(
    controller: SoftwareKeyboardController?,
    viewModel: MsisdnPortInViewModel
) {
    // Hides the keyboard first so the loading dialog and any error alert are not covered by it.
    controller?.hide()
    viewModel.validatePortInMsisdn()
}

/**
 * Maps the outcome to the SUCCESS or FAILED status; the screen passes true on Success and false on
 * Error.
 */
fun MyBaseAnalytics.trackOnConfirmClick(isInputValid: Boolean){
    this.trackMoIntroducenumberNextclicked(
        if (isInputValid) {
            MyBaseAnalytics.MoIntroducenumberNextclickedDigitaldataEventEventinfoEventstatus.SUCCESS
        } else {
            MyBaseAnalytics.MoIntroducenumberNextclickedDigitaldataEventEventinfoEventstatus.FAILED
        }
    )
}

/**
 * Picks the analytics intent for the screen-view event from the current flow type, using the same
 * two cases as the step indicator.
 */
private fun MOFlowType.toAnalyticsIntent() =
    when (this) {
        MOFlowType.Online -> MyBaseAnalytics.MoIntroducenumberIntent.MYBASEAPP_MO_ESALES
        MOFlowType.GreyChannel -> MyBaseAnalytics.MoIntroducenumberIntent.MYBASEAPP_MO_GREY_CHANNEL
    }
