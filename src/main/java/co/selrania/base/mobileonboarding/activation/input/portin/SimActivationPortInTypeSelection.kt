/*
 * Shows the SIM activation step where the user picks how the number being ported was held:
 * prepaid, postpaid or business postpaid, with an account number asked only for business. The
 * public composable gets its form fields from the view model and passes them to a private content
 * composable inside the onboarding scaffold. On submit, the view model validates the form. Only a
 * valid form reaches onPortInTypeSelected, which maps the selected option to an account type.
 * Analytics record a screen view once on entry and may record each next click, with the flow type
 * choosing the intent and which clicks are tracked.
 */
package co.selrania.base.mobileonboarding.activation.input.portin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.analytics.MyBaseAnalytics.MoActivateyoursim123Intent.MYBASEAPP_MO_ESALES
import co.selrania.base.analytics.MyBaseAnalytics.MoActivateyoursim123Intent.MYBASEAPP_MO_GREY_CHANNEL
import co.selrania.base.analytics.MyBaseAnalytics.MoActivateyoursim123NextclickedDigitaldataEventAttributesItemname.OLDBUSINESS
import co.selrania.base.analytics.MyBaseAnalytics.MoActivateyoursim123NextclickedDigitaldataEventAttributesItemname.OLDRESIDENTIAL
import co.selrania.base.analytics.MyBaseAnalytics.MoActivateyoursim123NextclickedDigitaldataEventAttributesItemname.OLDSIMCARD
import co.selrania.base.analytics.MyBaseAnalytics.MoActivateyoursim123NextclickedDigitaldataEventEventinfoEventstatus.FAILED
import co.selrania.base.analytics.MyBaseAnalytics.MoActivateyoursim123NextclickedDigitaldataEventEventinfoEventstatus.SUCCESS
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.data.models.mobile.MOPortInAccountType
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.MOFlowType.GreyChannel
import co.selrania.base.mobileonboarding.activation.input.portin.PortInType.Postpaid
import co.selrania.base.mobileonboarding.activation.input.portin.PortInType.PostpaidBusiness
import co.selrania.base.mobileonboarding.activation.input.portin.PortInType.Prepaid
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import co.selrania.base.mobileonboarding.core.ui.MOScaffold
import co.selrania.base.mobileonboarding.core.ui.rememberMOScaffoldState
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.radio.RadioGroup
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.text.MyBaseTextField
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun SimActivationPortInTypeSelection(
    msisdn: String,
    onPortInTypeSelected: (MOPortInAccountType, accountNumber: String?) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
) {
    val flowType = LocalMOFlowType.current
    val viewModel: SimActivationPortInTypeSelectionViewModel by viewModel()
    val analytics by inject<MyBaseAnalytics>()

    // Keyed on Unit, this effect runs once when the screen enters composition and not on later
    // recompositions, so the screen view is tracked once per visit.
    LaunchedEffect(Unit) {
        analytics.trackMoActivateyoursim123(flowType.toAnalyticsIntent())
    }

    // Validation runs first, and a failed form does not navigate. The click is still sent to
    // trackNextClick with the current selection, after the navigation callback in the success
    // case.
    val onSubmit = {
        val isSuccess = viewModel.validate()
        if (isSuccess) {
            // The when covers every PortInType entry, so a new entry needs a branch here. Only
            // PostpaidBusiness forwards the account number; Prepaid and Postpaid send null.
            when (viewModel.portInType.output) {
                Prepaid -> onPortInTypeSelected(MOPortInAccountType.Prepaid, null)
                Postpaid -> onPortInTypeSelected(MOPortInAccountType.Subscription, null)
                PostpaidBusiness -> onPortInTypeSelected(MOPortInAccountType.BusinessSubscription, viewModel.accountNumber.output)
            }
        }

        analytics.trackNextClick(isSuccess, viewModel.portInType.output, flowType)
    }

    // The scaffold passes a ScrollState into its content lambda, and that state is handed on as
    // scrollState.
    MOScaffold(rememberMOScaffoldState(MOFlowStep.Activation), navigateUp, openFaq) {
        SimActivationPortInInputContent(
            scrollState = it,
            msisdn = msisdn,
            portInType = viewModel.portInType,
            accountNumber = viewModel.accountNumber,
            onSubmit = onSubmit,
        )
    }
}

@Composable
private fun SimActivationPortInInputContent(
    scrollState: ScrollState,
    msisdn: String,
    portInType: MyBaseFormFieldContent<PortInType>,
    accountNumber: MyBaseFormFieldContent<String>,
    onSubmit: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current

    // The outer column fills the screen. The inner column takes the leftover height through
    // weight(1f) and scrolls, so the button column below stays pinned under the form.
    Column(
        Modifier
            .fillMaxSize()
    ) {
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(scrollState),
        ) {
            HeaderText(title = stringResource(id = R.string.mobileonboarding_activationportininput_title))
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(id = R.string.mobileonboarding_activationportininput_msisdn_label),
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .padding(horizontal = MyBaseContentPadding.horizontal),
                )
                // The MsisdnUtil instance is remembered so it is not rebuilt on recomposition, but
                // formatNational still runs on each recomposition with the current msisdn.
                val msisdnFormatted = remember { MsisdnUtil(context) }.formatNational(msisdn)
                Text(
                    text = msisdnFormatted,
                    style = MaterialTheme.typography.body1,
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .padding(horizontal = MyBaseContentPadding.horizontal),
                )
                // Options come from the PortInType entries in declaration order. A new selection
                // goes into the form field through onInputChanged, and the field's value drives
                // both the account number field and the button label.
                RadioGroup(
                    label = stringResource(id = R.string.mobileonboarding_activationportininput_accounttype_label),
                    items = PortInType.values().toList(),
                    selected = portInType.value,
                    onSelectionChange = portInType::onInputChanged,
                    modifier = Modifier.padding(top = 28.dp, bottom = 14.dp)
                )
                // The account number is only asked for business subscriptions
                AnimatedVisibility(portInType.value == PortInType.PostpaidBusiness) {
                    // Pressing Done on the number keyboard takes the same submit path as the
                    // primary button, so validation and analytics behave the same either way.
                    MyBaseTextField(
                        label = stringResource(id = R.string.mobileonboarding_activationportininput_accountnumber_label),
                        info = stringResource(id = R.string.mobileonboarding_activationportininput_accountnumber_info),
                        placeholder = stringResource(id = R.string.mobileonboarding_activationportininput_accountnumber_hint),
                        error = accountNumber.error,
                        value = accountNumber.value,
                        onValueChange = accountNumber::onInputChanged,
                        modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { submit(keyboardController, onSubmit) }),
                    )
                }
            }
        }
        // ButtonColumn gets the same scroll state as the form above it.
        ButtonColumn(scrollState) {
            PrimaryButton(
                onClick = { submit(keyboardController, onSubmit) }
            ) {
                // The label follows the current selection: PostpaidBusiness shows the activate
                // text, and the other two options share the generic label.
                Text(
                    stringResource(
                        id = when (portInType.value) {
                            Prepaid, Postpaid -> R.string.mobileonboarding_activationportininput_cta
                            PostpaidBusiness -> R.string.mobileonboarding_activation_cta_activate
                        }
                    )
                )
            }
        }
    }
}

/**
 * Hides the soft keyboard before calling onSubmit. If no keyboard controller is available, the
 * null-safe call skips hiding and only submits.
 */
private fun submit(keyboardController: SoftwareKeyboardController?, onSubmit: () -> Unit) {
    keyboardController?.hide()
    onSubmit()
}

private fun MyBaseAnalytics.trackNextClick(
    isSuccess: Boolean,
    portInType: PortInType,
    flowType: MOFlowType,
) {
    // A click is tracked only in the GreyChannel flow or when validation failed. For example,
    // Online with success sends nothing, Online with failure sends FAILED, and GreyChannel with
    // success sends SUCCESS. Each tracked event also carries the item name for the selected type.
    if (flowType == GreyChannel || !isSuccess) {
        trackMoActivateyoursim123Nextclicked(
            if (isSuccess) SUCCESS else FAILED,
            when (portInType) {
                Prepaid -> OLDSIMCARD
                Postpaid -> OLDRESIDENTIAL
                PostpaidBusiness -> OLDBUSINESS
            },
        )
    }
}

@Preview
@Composable
private fun PreviewSimActivationPortInInput() {
    MyBaseTheme {
        // The preview passes a sample number and no-op callbacks, and it still goes through the
        // real view model and analytics lookups.
        SimActivationPortInTypeSelection("66 123456789", { _, _ -> }, {}, {})
    }
}

/**
 * Maps Online to the e-sales intent and GreyChannel to the grey-channel intent. The when lists
 * both MOFlowType values, so a new flow type needs a branch here.
 */
private fun MOFlowType.toAnalyticsIntent() =
    when (this) {
        MOFlowType.Online -> MYBASEAPP_MO_ESALES
        MOFlowType.GreyChannel -> MYBASEAPP_MO_GREY_CHANNEL
    }
