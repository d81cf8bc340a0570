/*
 * Shows a contact-info screen that collects an email address and, when the view model allows it, a
 * phone number. OnfidoContactInfoInput gets a view model built with the current flow type, sets up
 * the scaffold and passes a continue callback to OnfidoContactInfoInputContent, which draws the
 * fields and the button. The Done key on the phone field and the primary button both call that
 * same callback. The callback passes contact info on only when the view model reports valid input.
 * The preview draws the content with a continue action that does nothing.
 */
package co.selrania.base.mobileonboarding.identification.onfido.contactinfo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.core.MyBaseFormField
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.mobileonboarding.core.ui.MyBaseEnterTransition
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

import org.koin.androidx.compose.getViewModel
import org.koin.androidx.compose.viewModel
import org.koin.core.parameter.parametersOf

@Composable
@OptIn(ExperimentalAnimationApi::class)
internal fun AnimatedVisibilityScope.OnfidoContactInfoInput(
    doEnterAnimation: Boolean,
    onContactInfoValidated: (OnfidoContactInfo) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit
) {
    // The flow type comes from the composition local and is passed to the view model as its
    // construction parameter.
    val flowType = LocalMOFlowType.current
    // remember is keyed on flowType, so the same parameters lambda is kept across recompositions
    // and a new one is made only when the flow type changes.
    val viewModel by viewModel<OnfidoContactInfoInputViewModel>(
        parameters = remember(flowType) { { parametersOf(flowType) } }
    )
    // One scroll state is shared by the top bar, the scrolling field column and ButtonColumn, so
    // all three see the same scroll position.
    val scrollState = rememberScrollState()
    // The top bar always shows the step indicator for the Identification step, whichever flow type
    // is active.
    Scaffold(
        topBar = {
            MOTopAppBar(
                scrollState = scrollState,
                openFaq = openFaq,
                navigateUp = navigateUp,
                stepIndicatorData = MOFlowStep.getStepIndicatorDataForStep(MOFlowStep.Identification)
            )
        },
        content = { contentPadding ->
            OnfidoContactInfoInputContent(
                viewModel = viewModel,
                scrollState = scrollState,
                doEnterAnimation = doEnterAnimation,
                onContinueClick = {
                    if (viewModel.isInputValid()) {
                        // Placeholder number when the phone number field is not shown
                        val phoneNumber = if (viewModel.shouldShowPhoneNumber()) {
                            viewModel.phoneNumber.output
                        } else {
                            "0000000000"
                        }
                        // This runs only after isInputValid returned true. On invalid input
                        // nothing is sent and the screen stays as it is. The email is always the
                        // view model's output, while the phone value depends on
                        // shouldShowPhoneNumber, so the receiver always gets both fields.
                        onContactInfoValidated(
                            OnfidoContactInfo(viewModel.email.output, phoneNumber)
                        )
                    }
                },
                modifier = Modifier.padding(contentPadding)
            )
        }
    )
}

@Composable
@OptIn(ExperimentalAnimationApi::class)
internal fun AnimatedVisibilityScope.OnfidoContactInfoInputContent(
    scrollState: ScrollState,
    doEnterAnimation: Boolean,
    viewModel: OnfidoContactInfoInputViewModel,
    onContinueClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer column fills the padded scaffold area. It holds the scrolling fields on top and
    // the button column below them.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1F) gives the scrolling column the height left after the buttons, so the fields
        // scroll inside it while the continue button stays visible at the bottom.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1F)
                .verticalScroll(scrollState)
        ) {
            HeaderText(stringResource(R.string.mobileonboarding_identification_onfido_contactinfoinput_header))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(horizontal = MyBaseContentPadding.horizontal)
                    .padding(top = 14.dp)
            ) {
                // The second argument to slideInHorizontally is 0 here and 1 for the phone field,
                // so each field gets its own enter transition. ExitTransition.None means the
                // fields do not animate out. ImeAction.Next moves the keyboard on from the email
                // field.
                MyBaseFormField(
                    content = viewModel.email,
                    label = stringResource(R.string.mobileonboarding_identification_onfido_contactinfoinput_email_label),
                    placeholder = stringResource(R.string.mobileonboarding_identification_onfido_contactinfoinput_email_hint),
                    modifier = Modifier.animateEnterExit(
                        enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 0),
                        exit = ExitTransition.None
                    ),
                    info = stringResource(R.string.mobileonboarding_identification_onfido_contactinfoinput_email_info),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    )
                )

                // The phone field is composed only when the view model says it should be shown. In
                // that case the continue callback reads the phone output instead of using the
                // fixed number.
                if (viewModel.shouldShowPhoneNumber()) {
                    // The Done action on the phone keyboard calls the same continue callback as
                    // the button, so validation runs the same way from either path.
                    MyBaseFormField(
                        content = viewModel.phoneNumber,
                        label = stringResource(R.string.mobileonboarding_identification_onfido_contactinfoinput_phonenumber_label),
                        placeholder = stringResource(R.string.mobileonboarding_identification_onfido_contactinfoinput_phonenumber_hint),
                        modifier = Modifier.animateEnterExit(
                            enter = MyBaseEnterTransition.slideInHorizontally(doEnterAnimation, 1),
                            exit = ExitTransition.None
                        ),
                        info = stringResource(R.string.mobileonboarding_identification_onfido_contactinfoinput_phonenumber_info),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                onContinueClick()
                            }
                        )
                    )
                }
            }
        }
        // ButtonColumn gets the shared scroll state, so it can react to how far the fields above
        // have been scrolled.
        ButtonColumn(scrollState) {
            PrimaryButton(onClick = { onContinueClick() }) {
                Text(text = stringResource(R.string.mobileonboarding_core_continue))
            }
        }
    }
}

/**
 * The preview wraps the content in the theme. Its continue action is empty, so pressing the button
 * does nothing here.
 */
@Preview
@Composable
private fun PreviewOnfidoStepsOverview() {
    MyBaseTheme {
        // AnimatedVisibility with visible set to true supplies the AnimatedVisibilityScope that
        // the content needs as its receiver, which animateEnterExit on the fields depends on.
        AnimatedVisibility(visible = true) {
            val scrollState = rememberScrollState()
            OnfidoContactInfoInputContent(
                viewModel = getViewModel<OnfidoContactInfoInputViewModel>(),
                scrollState = scrollState,
                onContinueClick = {
                },
                doEnterAnimation = true
            )
        }
    }
}
