/*
 * Shows a Compose screen where the user enters a numeric voucher code, checks that it is not blank
 * and passes it to the caller through onVoucherCodeValidated. One MyBaseFormFieldContent,
 * remembered per voucherCodeParam, holds the field state. The keyboard Done action and the primary
 * button both submit through the same local onSubmitClick. A caller flag can force an inline
 * rejection error onto that state, and an alert below the field shows promo text from
 * FirstTopUpPromoViewModel.
 */
package co.selrania.base.mobileonboarding.activation.voucher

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.input.StringFilters
import co.selrania.base.formatting.format
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import co.selrania.base.mobileonboarding.core.MyBaseFormField
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.topup.FirstTopUpPromoViewModel
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding

import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel

@Composable
fun SimActivationVoucherInput(
    voucherCodeParam: String? = null,
    invalidVoucherCodeError: Boolean = false,
    onVoucherCodeValidated: (String) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
) {
    val analytics: MyBaseAnalytics by inject()

    // Keyed on Unit, so the start event fires once when the screen enters composition, not on each
    // recomposition, and it always reports the GreyChannel intent.
    LaunchedEffect(Unit) { analytics.trackMoTopupstartamount(MOFlowType.GreyChannel.toAnalyticsIntent()) }

    // Keyed on voucherCodeParam: a new param value starts a new field from that value, while
    // recompositions with the same param keep the user's edits. A null param starts the field
    // empty, and the validator returns a message resource for blank input or null when the input
    // is valid.
    val voucherCode = remember(voucherCodeParam) {

        MyBaseFormFieldContent(
            initialValue = voucherCodeParam ?: "",
            inputFilter = StringFilters::numeric,
            validator = { input -> if (input.isBlank()) R.string.core_error_required_vouchercode else null },
        )
    }

    // Mark the voucher field as invalid when the caller reports a rejected code
    if (invalidVoucherCodeError) {
        // Keyed on the flag, so the error is written once when the flag turns true, not on every
        // recomposition. It replaces any validator message with the inline voucher-rejected text.
        LaunchedEffect(invalidVoucherCodeError) {
            voucherCode.showError = true
            voucherCode.errorResId = R.string.mobileonboarding_activationvoucher_error_voucher_inline
        }
    }

    // Setting showError before isValid() means a blank submit shows the required-field message
    // even if the field was never touched. The caller receives voucherCode.output only when the
    // input is valid, while analytics records every press with its result.
    fun onSubmitClick() {
        voucherCode.showError = true
        val isSuccess = voucherCode.isValid()
        if (isSuccess) {
            onVoucherCodeValidated(voucherCode.output)
        }

        analytics.trackSimActivationVoucherInputConfirmation(isSuccess)
    }

    val scrollState = rememberScrollState()

    Scaffold(
        topBar = {
            MOTopAppBar(
                scrollState = scrollState,
                openFaq = openFaq,
                navigateUp = navigateUp,
                stepIndicatorData = MOFlowStep.getStepIndicatorDataForStep(MOFlowStep.Voucher),
            )
        },
    ) { contentPadding ->
        Column(modifier = Modifier.padding(contentPadding).fillMaxSize()) {

            // weight(1f) gives this scrolling part the height left after the button column, so the
            // button stays at the bottom while the content scrolls.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .padding(bottom = 16.dp),
            ) {
                HeaderText(stringResource(R.string.mobileonboarding_activationvoucher_title))
                MyBaseFormField(
                    label = stringResource(R.string.mobileonboarding_activationvoucher_vouchercode_label),
                    placeholder = stringResource(R.string.mobileonboarding_activationvoucher_vouchercode_hint),
                    content = voucherCode,
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .padding(horizontal = MyBaseContentPadding.horizontal),
                    info = stringResource(R.string.mobileonboarding_activationvoucher_vouchercode_info),
                    keyboardOptions = KeyboardOptions(
                        autoCorrect = false,
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = { onSubmitClick() }),
                )

                // collectAsState(null) yields null until the promo flow emits, so the alert shows
                // the no-promo body first and switches once a promo arrives.
                val viewModel: FirstTopUpPromoViewModel by viewModel()
                val promo = viewModel.firstTopUpPromo.collectAsState(null).value

                // With a promo, the {{additionalValue}} placeholder in the body string is replaced
                // by the formatted data volume. Without one, the separate no-promo body is used as
                // is.
                Alert(
                    type = AlertType.InformationPlain,
                    title = stringResource(R.string.mobileonboarding_activationvoucher_alert_title),
                    body = promo?.let { promo ->
                        stringResource(R.string.mobileonboarding_activationvoucher_alert_body)
                            .replace("{{additionalValue}}", promo.dataVolume.format())
                    } ?: stringResource(R.string.mobileonboarding_activationvoucher_alert_body_nopromo),
                    modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal, vertical = 14.dp),
                ) {
                }

            }

            // The same scrollState is passed to the top app bar, the scrolling column and this
            // button column.
            ButtonColumn(scrollState) {
                PrimaryButton(onClick = ::onSubmitClick) {
                    Text(stringResource(R.string.mobileonboarding_activationvoucher_cta))
                }
            }
        }
    }
}

/**
 * Turns the boolean submit result into the SUCCESS or FAILED status of the start-amount confirm
 * event.
 */
private fun MyBaseAnalytics.trackSimActivationVoucherInputConfirmation(isSuccess: Boolean) {
    if (isSuccess) {
        trackMoTopupstartamountStartamountconfirmclicked(MyBaseAnalytics.MoTopupstartamountStartamountconfirmclickedDigitaldataEventEventinfoEventstatus.SUCCESS)
    } else {
        trackMoTopupstartamountStartamountconfirmclicked(MyBaseAnalytics.MoTopupstartamountStartamountconfirmclickedDigitaldataEventEventinfoEventstatus.FAILED)
    }
}

/**
 * This when has no else branch, so it must cover every MOFlowType. A new flow type will not
 * compile here until it is mapped to an intent.
 */
private fun MOFlowType.toAnalyticsIntent(): MyBaseAnalytics.MoTopupstartamountIntent =
    when (this) {
        MOFlowType.Online -> MyBaseAnalytics.MoTopupstartamountIntent.MYBASEAPP_MO_ESALES
        MOFlowType.GreyChannel -> MyBaseAnalytics.MoTopupstartamountIntent.MYBASEAPP_MO_GREY_CHANNEL
    }
