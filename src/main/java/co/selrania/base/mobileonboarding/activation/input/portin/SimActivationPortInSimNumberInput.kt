/*
 * Shows the activation-flow screen where the user types a SIM card number and confirms it through
 * a callback. The public entry point wraps the content in MOScaffold, which supplies a scroll
 * state that is shared by the scrollable form column and the bottom ButtonColumn. The content
 * keeps a single remembered form field, seeded from the optional parameter, that filters typed
 * text, formats its output and rejects blank input. The keyboard Done action and the continue
 * button run the same submit lambda, and it forwards the number only when validation passes. The
 * preview renders the content without the scaffold.
 */
package co.selrania.base.mobileonboarding.activation.input.portin

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.core.input.StringFilters
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import co.selrania.base.mobileonboarding.core.MyBaseFormField
import co.selrania.base.mobileonboarding.core.ui.MOScaffold
import co.selrania.base.mobileonboarding.core.ui.rememberMOScaffoldState
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.divider.MyBaseDivider
import co.selrania.base.ui.compose.components.list.NumberedStepModel
import co.selrania.base.ui.compose.components.list.NumberedStepOverviewList
import co.selrania.base.ui.compose.components.list.NumberedStepOverviewStyle
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

/**
 * Public entry point. The caller supplies the prefilled number, which may be null, and the
 * callbacks for confirming, navigating up and opening the FAQ.
 */
@Composable
public fun SimActivationPortInSimNumberInput(
    simNumberParam: String?,
    onSimNumberConfirmed: (simCardNumber: String) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit
) {
    // The scaffold state is created for the Activation flow step and is kept across recompositions
    // by the remember-style helper.
    val state = rememberMOScaffoldState(flowStep = MOFlowStep.Activation)

    // The scroll state handed to this lambda drives both the scrollable column and ButtonColumn
    // further down, so they always observe the same scroll position.
    MOScaffold(state, navigateUp, openFaq) { scrollState ->
        SimActivationPortInSimNumberInputContent(
            scrollState,
            simNumberParam,
            onSimNumberConfirmed
        )
    }
}

@Composable
private fun SimActivationPortInSimNumberInputContent(
    scrollState: ScrollState,
    simNumberParam: String?,
    onSimNumberConfirmed: (simCardNumber: String) -> Unit
) {
    // remember has no key, so the field is built once per composition and a later change to
    // simNumberParam does not reset what the user typed. A null parameter starts the field empty.
    val simCardNumber = remember {
        // The validator returns an error string resource id, or null when the input is acceptable.
        // For example, "" or "   " yields the invalid-SIM-number message, while any text with a
        // non-blank character passes. Output is produced by a different filter than the one
        // applied to input.
        MyBaseFormFieldContent(
            initialValue = simNumberParam ?: "",
            inputFilter = StringFilters::numericExtra,
            outputFormatter = StringFilters::numeric,
            validator = { input: String ->
                if (input.isBlank()) R.string.mobileonboarding_activationportininput_error_invalidsimnumber_inline else null
            },
        )
    }
    val focusManager = LocalFocusManager.current

    // Shared by the keyboard Done action and the continue button. Setting showError before the
    // validity check lets a failed submit reveal the inline error. Nothing here sets the flag back
    // to false.
    val onSubmit = {
        focusManager.clearFocus(true)
        simCardNumber.showError = true

        if (simCardNumber.isValid()) {
            // The callback receives the formatted output of the field, not the raw text the user
            // typed.
            onSimNumberConfirmed(simCardNumber.output)
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) makes the scrollable part fill the height the buttons leave free, so the
        // button column stays pinned at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
        ) {
            HeaderText(
                title = stringResource(id = R.string.mobileonboarding_activationportininput_simnumberinput_title)
            )

            // The number keyboard shows a Done key, and pressing it submits just as the continue
            // button does.
            MyBaseFormField(
                content = simCardNumber,
                label = stringResource(id = R.string.mobileonboarding_activationportininput_simnumberinput_label),
                placeholder = stringResource(id = R.string.mobileonboarding_activationportininput_simnumberinput_hint),
                info = stringResource(id = R.string.mobileonboarding_activationportininput_simnumberinput_info),
                contentPadding = PaddingValues(
                    start = MyBaseContentPadding.horizontal,
                    top = 24.dp,
                    end = MyBaseContentPadding.horizontal,
                    bottom = 20.dp
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { onSubmit() })
            )

            MyBaseDivider(
                modifier = Modifier
                    .padding(horizontal = MyBaseContentPadding.horizontal)
                    .padding(bottom = 28.dp)
            )

            Text(
                text = stringResource(
                    id = R.string.mobileonboarding_activationportininput_simnumberinput_steps_title
                ),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.typography.h4,
                modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal)
            )

            // The three instruction steps are fixed and appear in the order listed here.
            NumberedStepOverviewList(
                items = listOf(
                    NumberedStepModel.removeSim(),
                    NumberedStepModel.enterNumber(),
                    NumberedStepModel.insertSim()
                ),
                style = NumberedStepOverviewStyle.Light
            )

            Alert(
                type = AlertType.Information,
                body = stringResource(
                    id = R.string.mobileonboarding_activationportininput_simnumberinput_alert
                ),
                modifier = Modifier
                    .padding(horizontal = MyBaseContentPadding.horizontal)
                    .padding(bottom = 5.dp)
            )
        }

        // ButtonColumn receives the same scroll state as the scrollable column above.
        ButtonColumn(scrollState = scrollState) {
            PrimaryButton(onClick = onSubmit) {
                Text(text = stringResource(id = R.string.action_continue))
            }
        }
    }
}

@Composable
private fun NumberedStepModel.Companion.removeSim() = NumberedStepModel(
    title = stringResource(
        id = R.string.mobileonboarding_activationportininput_simnumberinput_steps_removesim_title
    ),
    description = stringResource(
        id = R.string.mobileonboarding_activationportininput_simnumberinput_steps_removesim_body
    )
)

/**
 * Builds the middle step from its title and body string resources, in the same way as removeSim.
 */
@Composable
private fun NumberedStepModel.Companion.enterNumber() = NumberedStepModel(
    title = stringResource(
        id = R.string.mobileonboarding_activationportininput_simnumberinput_steps_enternumber_title
    ),
    description = stringResource(
        id = R.string.mobileonboarding_activationportininput_simnumberinput_steps_enternumber_body
    )
)

/**
 * Builds the final step from its own title and body resources, again in the same way as removeSim.
 */
@Composable
private fun NumberedStepModel.Companion.insertSim() = NumberedStepModel(
    title = stringResource(
        id = R.string.mobileonboarding_activationportininput_simnumberinput_steps_insertsim_title
    ),
    description = stringResource(
        id = R.string.mobileonboarding_activationportininput_simnumberinput_steps_insertsim_body
    )
)

/**
 * Calls the content directly with an empty number and a callback that does nothing, which skips
 * the scaffold and its flow-step state.
 */
@Preview
@Composable
private fun PreviewSimActivationPortInSimNumberInput() {
    MyBaseTheme {
        SimActivationPortInSimNumberInputContent(
            rememberScrollState(),
            "",
            onSimNumberConfirmed = {  }
        )
    }
}
