/*
 * Renders the SIM activation input step of mobile onboarding: a scrollable form with an order
 * number field, an MSISDN field and a SIM number field, an optional information alert, and a
 * pinned validate button. Which fields appear and what they hold come from
 * SimActivationInputViewModel, which is built from the flow type, the order type and the prefill
 * values. The validate button and the keyboard Done action both hide the keyboard and call
 * validateInput. An effect then watches validationState: it shows an error alert or a loading
 * dialog, or on success passes the validated data to onSimDataValidated and resets the state.
 * Private helpers pick string resources and analytics events from MOFlowType, OrderType and
 * SimNumberLength.
 */
package co.selrania.base.mobileonboarding.activation.input

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.product.ProductCategory
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import co.selrania.base.mobileonboarding.core.MyBaseFormField
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.mobileonboarding.core.ui.MyBaseEnterTransition
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertModel
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.loading.LoadingDialog
import co.selrania.base.ui.compose.components.loading.LoadingDialogModel
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The AnimatedVisibilityScope receiver is what makes animateEnterExit available to each field, so
 * callers must invoke this inside an AnimatedVisibility, as the preview does. Of the possible
 * values of error, only InvalidSimNumber changes anything here; null or any other value leaves the
 * form as the view model set it.
 */
@ExperimentalMaterialApi
@Composable
internal fun AnimatedVisibilityScope.SimActivationInput(
    type: OrderType?,
    doEnterAnimation: Boolean = true,
    prefillValues: SimActivationInputPrefillValues,
    error: SimActivationInputError? = null,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
    onSimDataValidated: (
        orderNumber: String,
        msisdn: String,
        simNumber: String,
        orderType: OrderType,
        productCategory: ProductCategory
    ) -> Unit,
) {
    // Injects
    val flowType = LocalMOFlowType.current
    // Koin passes flowType, type and prefillValues to the view model when it is created. Because
    // the instance lives in a ViewModel store, later recompositions with different arguments keep
    // using the instance that already exists.
    val viewModel: SimActivationInputViewModel by viewModel {
        parametersOf(flowType, type, prefillValues)
    }
    val analytics: MyBaseAnalytics by inject()

    // Events
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the screen-view event fires once each time this composable enters
        // composition, not on every recomposition.
        analytics.trackSimActivationInputScreenView(flowType)
    }

    // Runs again whenever error changes. For InvalidSimNumber it flags the SIM number field and
    // sets the inline message. It never clears the flag, so a later null error leaves any earlier
    // error showing.
    LaunchedEffect(error) {
        if (error == SimActivationInputError.InvalidSimNumber) {
            viewModel.simNumber.showError = true
            viewModel.simNumber.errorResId = R.string.mobileonboarding_activationinput_error_invalidsimnumber_inline
        }
    }

    // Values
    val keyboardController = LocalSoftwareKeyboardController.current
    // One scroll state is shared by the top bar, the scrolling form and the button column, so the
    // top bar and the button column can react to how far the form has scrolled.
    val state = rememberScrollState()

    // Hides the keyboard and starts validating the entered data
    fun onValidateClick() {
        // The controller is null when no software keyboard controller is available; in that case
        // hiding is skipped and validation still starts.
        keyboardController?.hide()
        viewModel.validateInput()
    }

    Scaffold(
        topBar = {
            MOTopAppBar(
                scrollState = state,
                openFaq = openFaq,
                navigateUp = navigateUp,
                stepIndicatorData = MOFlowStep.getStepIndicatorDataForStep(MOFlowStep.Activation),
            )
        },
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
            ) {
                // weight(1F) gives the scrollable form all the height left over after
                // ButtonColumn, which keeps the validate button fixed at the bottom however long
                // the form grows.
                Column(modifier = Modifier
                    .weight(1F)
                    .verticalScroll(state)
                    .padding(bottom = 16.dp)
                ) {
                    HeaderText(title = stringResource(id = R.string.mobileonboarding_activationinput_title))
                    Spacer(modifier = Modifier.height(14.dp))


                    (viewModel.validationState as? SimActivationInputViewModel.State.Error)?.message?.let {
                        // Shown only while validationState is State.Error and carries a non-null
                        // message; any other state shows no alert.
                        Alert(
                            model = it.toAlertModel(),
                            type = AlertType.Error,
                            modifier = Modifier
                                .padding(horizontal = MyBaseContentPadding.horizontal)
                                .padding(vertical = 10.dp)
                        )
                    }

                    // The view model decides whether each field appears. The second argument of
                    // slideInHorizontally gives the order number, MSISDN, SIM number and alert the
                    // indices 0 to 3, so each element gets its own step in the entry animation.
                    // With ExitTransition.None, elements vanish without animating.
                    if (viewModel.shouldShowOrderNumber()) {
                        OrderNumberTextField(
                            content = viewModel.orderNumber,
                            modifier = Modifier.animateEnterExit(
                                enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 0),
                                exit = ExitTransition.None,
                            )
                        )
                    }

                    if (viewModel.shouldShowMsisdn()) {
                        // The flow type only chooses the label resource inside MsisdnTextField;
                        // the field's content still comes from the view model.
                        MsisdnTextField(
                            type = flowType,
                            content = viewModel.msisdn,
                            modifier = Modifier.animateEnterExit(
                                enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 1),
                                exit = ExitTransition.None,
                            )
                        )
                    }

                    if (viewModel.shouldShowSimNumber()) {
                        // onKeyboardDone calls the same onValidateClick as the button, so pressing
                        // Done on the last field submits the form.
                        SimNumberTextField(
                            length = viewModel.simNumberLength,
                            content = viewModel.simNumber,
                            onKeyboardDone = { onValidateClick() },
                            modifier = Modifier.animateEnterExit(
                                enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 2),
                                exit = ExitTransition.None,
                            )
                        )
                    }

                    // The information alert appears only for a grey-channel flow with a NewNumber
                    // order; a null type never matches, so the alert stays hidden.
                    if (flowType == MOFlowType.GreyChannel && type == OrderType.NewNumber) {
                        Alert(
                            model = AlertModel(body = R.string.mobileonboarding_activationinput_greychannel_alert_newnumber),
                            type = AlertType.Information,
                            modifier = Modifier
                                .padding(
                                    horizontal = MyBaseContentPadding.horizontal,
                                    vertical = 14.dp
                                )
                                .animateEnterExit(
                                    enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 3),
                                    exit = ExitTransition.None,
                                )
                        )
                    }
                }
                ButtonColumn(scrollState = state) {
                    PrimaryButton(
                        onClick = { onValidateClick() },
                    ) {
                        Text(text = stringResource(id = R.string.mobileonboarding_activationinput_validate))
                    }
                }
            }
        },
    )

    // Handle SIM validation response
    LaunchedEffect(viewModel.validationState) {
        // Runs each time validationState changes to a new value. A Loading state falls through to
        // else, because the loading dialog below is driven straight from composition.
        when (val state = viewModel.validationState) {

            is SimActivationInputViewModel.State.SimValidationSuccess -> {
                analytics.trackSimActivationInputConfirmation(
                    isSuccess = true,
                    flowType = flowType,
                    orderType = type
                )
                // orderNumber may be null in the request data. orEmpty turns it into an empty
                // string before it reaches the callback, while msisdn and simNumber are passed as
                // they are.
                val simValidationData = state.simValidationData
                onSimDataValidated(
                    simValidationData.simValidationRequestData.orderNumber.orEmpty(),
                    simValidationData.simValidationRequestData.msisdn,
                    simValidationData.simValidationRequestData.simNumber,
                    simValidationData.simValidationResponseData.orderType,
                    simValidationData.simValidationResponseData.productCategory
                )
                // Resetting after the callback stops the same success from being handled a second
                // time, for example when this composable enters composition again while the view
                // model still holds SimValidationSuccess.
                viewModel.resetValidationState()
            }

            is SimActivationInputViewModel.State.Error -> {
                // Only the analytics event is sent here; the user sees the message through the
                // Alert in the form, which reads the same state.
                analytics.trackSimActivationInputConfirmation(
                    isSuccess = false,
                    flowType = flowType,
                    orderType = type,
                )
            }

            else -> Unit
        }
    }

    (viewModel.validationState as? SimActivationInputViewModel.State.Loading)?.let { state ->
        LoadingDialog(
            model = LoadingDialogModel(
                title = state.titleResId,
                body = state.descriptionResId,
            ),
        )
    }
}

/**
 * The info line appears only while the field is enabled. The number keyboard with ImeAction.Next
 * moves focus on to the next field instead of submitting.
 */
@ExperimentalMaterialApi
@Composable
private fun OrderNumberTextField(
    content: MyBaseFormFieldContent<String>,
    modifier: Modifier = Modifier,
) {
    MyBaseFormField(
        content = content,
        label = stringResource(id = R.string.mobileonboarding_activationinput_ordernumber_label),
        placeholder = stringResource(id = R.string.mobileonboarding_activationinput_ordernumber_hint),
        info = if (content.enabled) stringResource(id = R.string.mobileonboarding_activationinput_ordernumber_info) else null,
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next,
        ),
        modifier = modifier.padding(horizontal = MyBaseContentPadding.horizontal),
    )
}

@ExperimentalMaterialApi
@Composable
private fun MsisdnTextField(
    type: MOFlowType,
    content: MyBaseFormFieldContent<String>,
    modifier: Modifier = Modifier,
) {
    // Because this when is an expression, it must cover every MOFlowType, so adding a flow type
    // fails to compile until it is given a label here.
    val labelResId = when (type) {
        MOFlowType.Online -> R.string.mobileonboarding_activationinput_msisdn_label
        MOFlowType.GreyChannel -> R.string.mobileonboarding_activationinput_greychannel_msisdn_label
    }
    MyBaseFormField(
        content = content,
        label = stringResource(id = labelResId),
        placeholder = stringResource(id = R.string.mobileonboarding_activationinput_msisdn_hint),
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Next,
        ),
        modifier = modifier.padding(horizontal = MyBaseContentPadding.horizontal),
    )
}

@ExperimentalMaterialApi
@Composable
private fun SimNumberTextField(
    length: SimNumberLength,
    content: MyBaseFormFieldContent<String>,
    onKeyboardDone: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The label, hint, info and prefix each come from a separate when on the same length value; a
    // new SimNumberLength case needs a branch in all four.
    val labelResId = when (length) {
        SimNumberLength.Short -> R.string.mobileonboarding_activationinput_simnumber_label
        SimNumberLength.Long -> R.string.mobileonboarding_activationinput_simnumber_long_label
    }

    val hintResId = when (length) {
        SimNumberLength.Short -> R.string.mobileonboarding_activationinput_simnumber_hint
        SimNumberLength.Long -> R.string.mobileonboarding_activationinput_simnumber_long_hint
    }

    val infoResId = when (length) {
        SimNumberLength.Short -> R.string.mobileonboarding_activationinput_simnumber_info
        SimNumberLength.Long -> R.string.mobileonboarding_activationinput_simnumber_long_info
    }

    // A Long SIM number shows this fixed prefix ahead of the typed digits, and a Short one shows
    // none. The prefix is only passed for display to MyBaseFormField; nothing in this code adds it
    // to the value sent for validation.
    val prefix = when (length) {
        SimNumberLength.Short -> null
        SimNumberLength.Long -> "893203"
    }

    // The info text is dropped while the field is disabled. ImeAction.Done routes the keyboard
    // action to onKeyboardDone, which submits the form.
    MyBaseFormField(
        content = content,
        label = stringResource(id = labelResId),
        placeholder = stringResource(id = hintResId),
        info = if (content.enabled) stringResource(id = infoResId) else null,
        prefix = prefix,
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                onKeyboardDone()
            }
        ),
        modifier = modifier.padding(horizontal = MyBaseContentPadding.horizontal)
    )
}

/**
 * Chooses the screen-view event by flow type: Online logs the activate-your-SIM event with the
 * e-sales intent, and GreyChannel logs the SIM-card-number-input event with the grey-channel
 * intent.
 */
private fun MyBaseAnalytics.trackSimActivationInputScreenView(flowType: MOFlowType) {
    when (flowType) {
        MOFlowType.Online -> {
            trackMoLetsactivateyoursim(
                MyBaseAnalytics.MoLetsactivateyoursimIntent.MYBASEAPP_MO_ESALES
            )
        }
        MOFlowType.GreyChannel -> {
            trackMoSimcardnumberinput(
                MyBaseAnalytics.MoSimcardnumberinputIntent.MYBASEAPP_MO_GREY_CHANNEL
            )
        }
    }
}

/**
 * Sends the result of a validate attempt to analytics, using a different event family for each
 * flow type.
 */
private fun MyBaseAnalytics.trackSimActivationInputConfirmation(
    isSuccess: Boolean,
    flowType: MOFlowType,
    orderType: OrderType?,
) {
    when(flowType) {
        MOFlowType.Online -> {
            // In the Online flow a failure is always tracked, but a success is tracked only for a
            // PortIn order. NewNumber, other order types and null send no event.
            if (!isSuccess) {
                trackMoLetsactivateyoursimNextclicked(
                    MyBaseAnalytics.MoLetsactivateyoursimNextclickedDigitaldataEventEventinfoEventstatus.FAILED
                )
            }
            else {
                when (orderType) {
                    OrderType.PortIn -> trackMoLetsactivateyoursimNextclicked(
                        MyBaseAnalytics.MoLetsactivateyoursimNextclickedDigitaldataEventEventinfoEventstatus.SUCCESS
                    )
                    else -> Unit
                }
            }
        }
        MOFlowType.GreyChannel -> {
            // The GreyChannel flow tracks both results, whatever the order type, by mapping
            // isSuccess to SUCCESS or FAILED.
            trackMoSimcardnumberinputNextclicked(
                when(isSuccess) {
                    true -> MyBaseAnalytics.MoSimcardnumberinputNextclickedDigitaldataEventEventinfoEventstatus.SUCCESS
                    else -> MyBaseAnalytics.MoSimcardnumberinputNextclickedDigitaldataEventEventinfoEventstatus.FAILED
                }
            )
        }
    }
}


/**
 * The preview wraps the screen in MyBaseTheme and in AnimatedVisibility with visible set to true,
 * which supplies the required scope. It uses a NewNumber order with empty prefill values, and its
 * callbacks do nothing.
 */
@ExperimentalMaterialApi
@Preview
@Composable
private fun PreviewSimActivationInput() {
    MyBaseTheme {
        AnimatedVisibility(visible = true) {
            SimActivationInput(
                type = OrderType.NewNumber,
                prefillValues = SimActivationInputPrefillValues(
                    orderNumber = "",
                    msisdn = "",
                    simNumber = "",
                ),
                error = null,
                navigateUp = { /* do nothing */ },
                openFaq = { /* do nothing */ },
                onSimDataValidated = { _, _, _, _, _ -> }
            )
        }
    }
}
