package co.selrania.base.mobileonboarding.summary

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.theme.MyBaseContentPadding

/**
 * A composable function that displays the steps and their status in the onboarding process.
 *
 * @param steps A list of MOFlowStep objects that represent the steps in the onboarding process.
 * @param nextStep The next step in the onboarding process.
 * @param flowType The type of flow for the onboarding process.
 * @param simType The type of SIM card required for the onboarding process.
 * @param onContinueClick A callback function that is executed when the continue button is clicked.
 * @param nextStepIndex The index of the next step in the steps list.
 */
@Composable
internal fun MOSummaryStepsContent(
    steps: List<MOFlowStep>,
    nextStep: MOFlowStep,
    flowType: MOFlowType,
    simType: SimType,
    onContinueClick: () -> Unit,
    nextStepIndex: Int
) {
    // The index is the position in steps, not among rendered items, so a step without a case below
    // still uses up an index.
    steps.forEachIndexed { index, currentStep ->
        when (currentStep) {
            MOFlowStep.NumberPortIn -> PortInListItem(
                index = index,
                status = getStatus(currentStep, steps, nextStepIndex),
                onContinueClick = onContinueClick
            )

            MOFlowStep.Identification -> IdentificationListItem(
                index = index,
                status = getStatus(currentStep, steps, nextStepIndex),
                onContinueClick = onContinueClick
            )

            MOFlowStep.Activation -> {
                // Computed once because both DeliveryInfo and ActivationListItem use it.
                val status = getStatus(currentStep, steps, nextStepIndex)
                // Delivery info goes directly above the activation item, and only for online flows
                // with a physical SIM.
                if (flowType == MOFlowType.Online && simType == SimType.PHYSICAL) DeliveryInfo(status, nextStep)
                ActivationListItem(index, status, flowType, simType, onContinueClick)
            }

            MOFlowStep.TopUp -> TopUpListItem(
                index = index,
                status = getStatus(currentStep, steps, nextStepIndex),
                onContinueClick = onContinueClick
            )

            MOFlowStep.Voucher -> VoucherListItem(
                index = index,
                status = getStatus(currentStep, steps, nextStepIndex),
                onContinueClick = onContinueClick
            )

            else -> {}
        }
    }

    // The warning appears only while Activation is the next step. The eSIM warning applies to any
    // flow type, the physical SIM warning only to online flows.
    val warningTextRes = when {
        nextStep == MOFlowStep.Activation && flowType == MOFlowType.Online && simType == SimType.PHYSICAL -> R.string.mobileonboarding_summary_simactivation_alert_body
        nextStep == MOFlowStep.Activation && simType == SimType.ESIM -> R.string.mobileonboarding_summary_esimactivation_alert_body
        else -> null
    }
    // Nothing is shown when neither warning case matches.
    warningTextRes?.let { textRes ->
        Alert(
            body = textRes,
            type = AlertType.Information,
            modifier = Modifier.padding(
                horizontal = MyBaseContentPadding.horizontal,
                vertical = 32.dp
            )
        )
    }
}
