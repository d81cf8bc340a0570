/*
 * Renders the manual identification step where the user enters a legal address and, when the form
 * allows it, a separate billing address. The public entry composable gets a view model from Koin,
 * keyed by the order plan type, and collects its address-validation state. It renders the form
 * inside MOScaffold, where submitting calls validateAddress. Each new state then shows a loading
 * dialog, inline field errors, or, on success, hands both addresses to the caller and resets the
 * state. Header and alert texts depend on whether the plan is a business plan and on the
 * onboarding flow type, and analytics events are skipped in inspection mode.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.address

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.LocalMOOrderPlanType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import co.selrania.base.mobileonboarding.core.addressinput.AddressInput
import co.selrania.base.mobileonboarding.core.ui.MOScaffold
import co.selrania.base.mobileonboarding.core.ui.rememberMOScaffoldState
import co.selrania.base.mobileonboarding.core.ui.MyBaseEnterTransition
import co.selrania.base.mobileonboarding.identification.manual.steps.address.ManualIdentificationAddressInputViewModel.DualAddressValidationState.Error
import co.selrania.base.mobileonboarding.identification.manual.steps.address.ManualIdentificationAddressInputViewModel.DualAddressValidationState.Idle
import co.selrania.base.mobileonboarding.identification.manual.steps.address.ManualIdentificationAddressInputViewModel.DualAddressValidationState.Loading
import co.selrania.base.mobileonboarding.identification.manual.steps.address.ManualIdentificationAddressInputViewModel.DualAddressValidationState.Success
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.loading.LoadingDialog
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.text.SectionHeader
import co.selrania.base.ui.compose.theme.MyBaseContentPadding

import kotlin.text.replace

import org.koin.androidx.compose.get
import org.koin.androidx.compose.viewModel
import org.koin.core.parameter.parametersOf

@Composable
fun AnimatedVisibilityScope.ManualIdentificationAddressInput(
    firstName: String?,
    doEnterAnimation: Boolean,
    onAddressConfirmed: (legalAddress: ContactAddress, billingAddress: ContactAddress?) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
) {
    // In inspection mode (previews) Koin is not queried, so analytics stays null and every
    // tracking call below is skipped through the safe call.
    val analytics = if (LocalInspectionMode.current) null else get<MyBaseAnalytics>()
    val flowType = LocalMOFlowType.current
    // Keyed on Unit, so the address-input event is sent once when this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        analytics?.trackMoAddressinput(flowType.toAnalyticsIntent())
    }
    val planType = LocalMOOrderPlanType.current
    // The plan type is passed as a Koin parameter, so the view model's definition receives it when
    // it is created.
    val viewModel by viewModel<ManualIdentificationAddressInputViewModel>(
        parameters = { parametersOf(planType) },
    )
    // Idle is shown until the view model's flow emits its first value.
    val state by viewModel.stateAddressValidation.collectAsState(initial = Idle)
    // Keyed on the state value, so the effect runs again only when a state different from the
    // previous one arrives. Re-emitting an equal state does nothing.
    LaunchedEffect(state) {
        when (val updateState = state) {
            is Success -> {
                // The addresses are handed on first, then the view model's validation state is
                // reset, and only then is the success event tracked.
                onAddressConfirmed(updateState.legalAddress, updateState.billingAddress)
                viewModel.resetAddressValidationState()
                analytics?.trackMoAddressinputNextclicked(
                    MyBaseAnalytics.MoAddressinputNextclickedDigitaldataEventEventinfoEventstatus.SUCCESS,
                )
            }

            // Nothing to do here: Loading is shown by the dialog further down, and Idle needs no
            // reaction.
            Idle, Loading -> Unit
            is Error -> {
                // Errors are only tracked here; their messages reach the fields through the errors
                // argument of the content call.
                analytics?.trackMoAddressinputNextclicked(
                    MyBaseAnalytics.MoAddressinputNextclickedDigitaldataEventEventinfoEventstatus.FAILED,
                )
            }
        }
    }
    // The Box holds both the scaffold and the loading dialog, so the dialog can appear on top of
    // the form.
    Box(contentAlignment = Alignment.TopStart) {
        val scaffoldState = rememberMOScaffoldState(
            flowStep = MOFlowStep.Identification,
        )

        // The scaffold supplies a scroll state. The content uses it both for the scrollable column
        // and for the button column.
        MOScaffold(
            scaffoldState = scaffoldState,
            navigateUp = navigateUp,
            openFaq = openFaq,
        ) { scrollState ->
            ManualIdentificationAddressInputContent(
                data = viewModel.getAddressInputData(),
                firstName = firstName,
                errors = (state as? Error)?.messages,
                state = scrollState,
                doEnterAnimation = doEnterAnimation,
                onSubmit = { viewModel.validateAddress() },
            )
        }
        // The dialog is shown only while validation is Loading and disappears as soon as the state
        // moves to Success, Error or Idle.
        if (state is Loading) {
            LoadingDialog(
                title = stringResource(R.string.mobileonboarding_address_validation_loading_title),
                body = stringResource(R.string.mobileonboarding_address_validation_loading_body),
            )
        }
    }
}

/**
 * Lays out a scrollable form above a fixed button area. The keyboard's done action on the last
 * relevant field and the done button both go through onDoneClick, which clears focus and then
 * submits.
 */
@Composable
private fun AnimatedVisibilityScope.ManualIdentificationAddressInputContent(
    data: ManualIdentificationAddressInputData,
    firstName: String?,
    errors: ManualIdentificationAddressInputErrors?,
    state: ScrollState,
    doEnterAnimation: Boolean,
    onSubmit: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Focus is cleared before submitting, so no text field stays focused while validation runs.
    val onDoneClick = {
        focusManager.clearFocus()
        onSubmit()
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // weight(1f) gives this column all height left after the button column, so the fields
        // scroll while the button stays at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(state),
            verticalArrangement = Arrangement.Top,
        ) {
            AddressInputHeaderText(firstName = firstName)
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = MyBaseContentPadding.horizontal,
                    )
                    .padding(top = 14.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                AddressInputAlert(doEnterAnimation = doEnterAnimation)
                // The alert animates with index 0, so the legal address starts at 1. Its done
                // action submits only when no billing input is required. Otherwise it just clears
                // focus, leaving the billing fields to be filled.
                AddressInput(
                    address = data.legalAddress,
                    error = errors?.legalAddressError,
                    doEnterAnimation = doEnterAnimation,
                    enterAnimationStartIndex = 1,
                    onDone = { if (!data.isBillingAddressInputRequired) onDoneClick() else focusManager.clearFocus() },
                )
                // The checkbox, and with it the billing section, appears only when the input data
                // asks for it.
                if (data.showBillingAddressCheckBox) {
                    BillingAddressCheckBox(data.useLegalAddressAsBillingAddress)
                    // A checked box (output true) means the legal address is also the billing
                    // address, so the billing fields are hidden.
                    if (!data.useLegalAddressAsBillingAddress.output) {
                        SectionHeader(
                            title = stringResource(R.string.mobileonboarding_section_billing_address),
                            titleStyle = MaterialTheme.typography.h4,
                            contentPadding = PaddingValues(
                                top = 8.dp,
                                bottom = 4.dp,
                            ),
                        )
                        // Remembered inside the conditional block, so a new requester is created
                        // each time the billing section enters composition.
                        val billingAddressTitleBringIntoViewRequester = remember {
                            BringIntoViewRequester()
                        }
                        // When the billing fields appear, they are scrolled into view; the
                        // requester is attached to the billing AddressInput below. The early
                        // return covers the case where the box is checked again before the effect
                        // runs.
                        LaunchedEffect(data.useLegalAddressAsBillingAddress) {
                            if (data.useLegalAddressAsBillingAddress.output) return@LaunchedEffect
                            billingAddressTitleBringIntoViewRequester.bringIntoView()
                        }
                        AddressInput(
                            modifier = Modifier.bringIntoViewRequester(billingAddressTitleBringIntoViewRequester),
                            address = data.billingAddress,
                            error = errors?.billingAddressError,
                            doEnterAnimation = doEnterAnimation,
                            enterAnimationStartIndex = 4,
                            onDone = { onDoneClick() },
                        )
                    }
                }
            }
        }
        // Placed outside the weighted scroll column, so the done button is always laid out below
        // the form rather than scrolling with it.
        ButtonColumn(state) {
            PrimaryButton(
                onClick = onDoneClick,
            ) {
                Text(text = stringResource(R.string.mobileonboarding_identification_manually_input_done_button))
            }
        }
    }
}

/**
 * Business plans get a fixed title. Other plans get a title whose "{{name}}" placeholder is
 * replaced by the first name, or by an empty string when the name is null.
 */
@Composable
private fun AddressInputHeaderText(firstName: String?) {
    val planType = LocalMOOrderPlanType.current
    HeaderText(
        if (planType.isBusiness) {
            stringResource(R.string.mobileonboarding_identification_manually_address_details_business_title)
        } else {
            stringResource(R.string.mobileonboarding_identification_manually_address_details_title).replace(
                "{{name}}",
                firstName.orEmpty(),
            )
        },
    )
}

/**
 * The message is chosen in order: business plan first, then grey channel, then the default. For
 * example, a business plan in the grey channel gets the business text. It slides in at animation
 * index 0 and has no exit animation.
 */
@Composable
fun AnimatedVisibilityScope.AddressInputAlert(doEnterAnimation: Boolean) {
    Alert(
        type = AlertType.Information,
        body = stringResource(
            when {
                LocalMOOrderPlanType.current.isBusiness -> R.string.mobileonboarding_identification_manually_address_details_information_message_business
                LocalMOFlowType.current == MOFlowType.GreyChannel -> R.string.mobileonboarding_identification_manually_address_details_information_message_grey_channel
                else -> R.string.mobileonboarding_identification_manually_address_details_information_message
            },
        ),
        modifier = Modifier
            .padding(vertical = 10.dp)
            .animateEnterExit(
                enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 0),
                exit = ExitTransition.None,
            ),
    )
}

/**
 * Both the whole row (clickable without a ripple) and the checkbox itself call the same toggle.
 * Turning off minimum touch target enforcement keeps the checkbox from adding extra padding inside
 * the row.
 */
@Composable
private fun BillingAddressCheckBox(content: MyBaseFormFieldContent<Boolean>) {
    Row(
        modifier =
            Modifier
                .padding(
                    top = 8.dp,
                    bottom = 24.dp,
                )
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                ) { billingAddressCheckBoxOnCheckBoxClick(content) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp),
    ) {
        CompositionLocalProvider(
            LocalMinimumTouchTargetEnforcement provides false,
        ) {
            Checkbox(
                checked = content.output,
                onCheckedChange = {
                    billingAddressCheckBoxOnCheckBoxClick(content)
                },
            )
        }
        Text(
            text = stringResource(R.string.mobileonboarding_address_billing_checkbox),
            style = MaterialTheme.typography.h6,
        )
    }
}

/**
 * Toggles by sending the negation of the current output; the value itself lives in the form field
 * content, so the checkbox redraws from content.output.
 */
private fun billingAddressCheckBoxOnCheckBoxClick(content: MyBaseFormFieldContent<Boolean>) {
    content.onInputChanged(!content.output)
}

/**
 * An expression-bodied when with no else branch, so it lists every flow type. Adding a new
 * MOFlowType value stops compilation until it is mapped here.
 */
private fun MOFlowType.toAnalyticsIntent() = when (this) {
    MOFlowType.Online -> MyBaseAnalytics.MoAddressinputIntent.MYBASEAPP_MO_ESALES
    MOFlowType.GreyChannel -> MyBaseAnalytics.MoAddressinputIntent.MYBASEAPP_MO_GREY_CHANNEL
}
