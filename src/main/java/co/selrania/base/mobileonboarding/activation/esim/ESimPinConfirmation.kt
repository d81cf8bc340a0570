/*
 * Shows the order confirmation screen for the activation step of the onboarding flow, after a PIN
 * has been obtained. It wraps OrderConfirmation with an onboarding top bar marked at the
 * Activation step, an empty header and the post-PIN body text. It forwards the continue, FAQ and
 * back callbacks unchanged.
 */
package co.selrania.base.mobileonboarding.activation.esim

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import co.selrania.base.R
import co.selrania.base.esim.order.OrderConfirmation
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.ui.core.spannedResource

@Composable
fun ESimPinConfirmation(
    pinCode: String,
    onContinueClick: () -> Unit,
    onFaqClick: () -> Unit,
    navigateUp: () -> Unit
) {
    OrderConfirmation(
        pinCode = pinCode,
        topBar = {
            MOTopAppBar(
                scrollState = it,
                openFaq = onFaqClick,
                navigateUp = navigateUp,
                stepIndicatorData = MOFlowStep.getStepIndicatorDataForStep(MOFlowStep.Activation)
            )
        },
        header = {},
        body = spannedResource(R.string.esim_order_confirmation_body_after_pin_acquisition),
        onContinueClick = onContinueClick
    )
}
