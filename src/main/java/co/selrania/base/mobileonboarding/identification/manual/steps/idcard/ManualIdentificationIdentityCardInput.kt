/*
 * Collects an identity card number and an nrn value as one onboarding step and hands the entered
 * data on. ManualIdentificationIdentityCardInput gets a Koin view model seeded with any earlier
 * data, passes outside errors into it, and renders IdentityCardInputContent inside MOScaffold
 * using the view model's field state. The content composable is stateless: it reports submission
 * through onSubmit. A submit from the Next button or the keyboard's Done action clears focus, then
 * asks the view model for the card data. Only a non-null result reaches
 * onIdentityCardDataConfirmed.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.idcard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

import co.selrania.base.R
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.core.MyBaseFormField
import co.selrania.base.mobileonboarding.core.ui.MOScaffold
import co.selrania.base.mobileonboarding.core.ui.MyBaseEnterTransition
import co.selrania.base.mobileonboarding.core.ui.rememberMOScaffoldState
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

import org.koin.androidx.compose.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Entry point for this step. It holds no state of its own and relies on the view model for field
 * values and on the caller for navigation, FAQ and error input.
 */
@Composable
fun AnimatedVisibilityScope.ManualIdentificationIdentityCardInput(
    identityCardData: ManualIdentificationIdentityCardData?,
    doEnterAnimation: Boolean,
    onIdentityCardDataConfirmed: (ManualIdentificationIdentityCardData) -> Unit,
    error: IdentityCardInputError? = null,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
) {
    // Passes identityCardData to the Koin definition as an injection parameter, so null on a first
    // visit is expected.
    val viewModel by viewModel<ManualIdentificationIdentityCardInputViewModel> {
        parametersOf(identityCardData)
    }
    // Keyed on error, so the effect reruns only when a different error value arrives. Reporting an
    // equal error twice does not notify the view model again, and a null error is ignored.
    LaunchedEffect(error) {
        if (error != null) {
            viewModel.onIdentityCardInputError(error)
        }
    }

    // The scaffold supplies the scrollState that the content shares between the form column and
    // the button column.
    MOScaffold(
        scaffoldState = rememberMOScaffoldState(MOFlowStep.Identification),
        navigateUp = navigateUp,
        openFaq = openFaq,
    ) { scrollState ->
        IdentityCardInputContent(
            data = IdentityCardFormContent(
                cardNumber = viewModel.cardNumber,
                nrn = viewModel.nrn,
            ),
            error = error,
            doEnterAnimation = doEnterAnimation,
            onSubmit = { viewModel.getIdentityCardData()?.let(onIdentityCardDataConfirmed) },
            scrollState = scrollState,
        )
    }
}

/**
 * Receives the field state from its caller instead of owning it, so the same form can be driven by
 * any holder of IdentityCardFormContent.
 */
@Composable
internal fun AnimatedVisibilityScope.IdentityCardInputContent(
    data: IdentityCardFormContent,
    error: IdentityCardInputError? = null,
    doEnterAnimation: Boolean,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
) {
    val focusManager = LocalFocusManager.current
    // Both the keyboard Done action and the primary button use this lambda. Focus is cleared
    // before onSubmit runs, so the keyboard is dismissed even when submission produces no data.
    val onDoneClick = {
        focusManager.clearFocus()
        onSubmit()
    }

    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        // The weight of 1f gives this scrolling column all the height left over after
        // ButtonColumn, which keeps the buttons below the form rather than scrolling with it.
        Column(
            modifier = Modifier
                .weight(weight = 1f)
                .verticalScroll(scrollState)
        ) {
            HeaderText(title = stringResource(id = R.string.mobileonboarding_identification_manually_card_details_title))

            Column(
                modifier = Modifier.padding(MyBaseContentPadding.horizontal),
            ) {
                // Uses stagger index 0 for the enter slide. ImeAction.Next moves the keyboard on
                // to the nrn field rather than submitting.
                MyBaseFormField(
                    data.cardNumber,
                    stringResource(R.string.mobileonboarding_identification_manually_input_cardidnumber_label),
                    placeholder = "",
                    modifier = Modifier.animateEnterExit(
                        enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 0),
                        exit = ExitTransition.None
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    info = stringResource(R.string.mobileonboarding_identification_manually_input_cardidnumber_info)
                )

                // Uses stagger index 1, so this field slides in after the card number field. It is
                // the last field, so its Done action submits through onDoneClick. Its placeholder
                // shows the expected digit grouping.
                MyBaseFormField(
                    data.nrn,
                    stringResource(R.string.mobileonboarding_identification_manually_input_nrn_label),
                    placeholder = "__.__.__-___.__",
                    modifier = Modifier.animateEnterExit(
                        enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 1),
                        exit = ExitTransition.None
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { onDoneClick() }),
                    info = stringResource(R.string.mobileonboarding_identification_manually_input_nrn_info)
                )
            }
        }
        // Receives the same scrollState that the form column scrolls with.
        ButtonColumn(scrollState) {
            PrimaryButton(onClick = onDoneClick) {
                Text(text = stringResource(R.string.mobileonboarding_common_actions_next))
            }
        }
    }
}

@Preview(device = Devices.DEFAULT)
@Composable
private fun PreviewIdentityCardInputContent() = MyBaseTheme {
}
