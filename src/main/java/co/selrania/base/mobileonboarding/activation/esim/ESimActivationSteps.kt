/*
 * Fills the shared ActivationSteps layout with onboarding chrome: a top bar that marks the
 * Activation step of the mobile onboarding flow, and a steps title.
 */
package co.selrania.base.mobileonboarding.activation.esim

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.selrania.base.esim.activation.ActivationSteps
import co.selrania.base.esim.activation.ESimActivationError
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.ui.compose.components.text.HeaderText

/**
 * Holds no state: pinCode, error and the continue and debug-skip handlers go straight to
 * ActivationSteps, while navigateUp and onFaqClick go only to the top bar.
 */
@Composable
fun ESimActivationSteps(
    pinCode: String,
    error: ESimActivationError?,
    onContinueClick: () -> Unit,
    onDebugSkipClick: () -> Unit,
    navigateUp: () -> Unit,
    onFaqClick: () -> Unit,
) {
    // ActivationSteps hands its scroll state to the topBar lambda, and the step indicator data for
    // MOFlowStep.Activation is computed inside that lambda.
    ActivationSteps(
        topBar = { scrollState ->
            val onboardingStepIndicatorData =
                MOFlowStep.getStepIndicatorDataForStep(MOFlowStep.Activation)
            MOTopAppBar(
                scrollState = scrollState,
                openFaq = onFaqClick,
                navigateUp = navigateUp,
                stepIndicatorData = onboardingStepIndicatorData,
            )
        },
        header = {
            HeaderText(
                title = stringResource(co.selrania.base.R.string.esim_activation_steps_title),
                modifier = Modifier.padding(bottom = 24.dp),
            )
        },
        pinCode = pinCode,
        error = error,
        onContinueClick = onContinueClick,
        onDebugSkipClick = onDebugSkipClick,
    )
}
