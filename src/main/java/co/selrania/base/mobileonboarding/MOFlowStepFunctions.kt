/*
 * Builds the ordered step list from the flow type and plan type composition locals, then derives
 * the next step and step-indicator position from that list, so these functions must run inside
 * composition.
 */
@file:JvmName("MOFlowStepKt")

package co.selrania.base.mobileonboarding

import androidx.compose.runtime.Composable

import co.selrania.base.mobileonboarding.MOFlowStep.Activation
import co.selrania.base.mobileonboarding.MOFlowStep.Identification
import co.selrania.base.mobileonboarding.MOFlowStep.NumberPortIn
import co.selrania.base.mobileonboarding.MOFlowStep.TopUp
import co.selrania.base.mobileonboarding.MOFlowStep.Voucher
import co.selrania.base.mobileonboarding.MOFlowType.GreyChannel
import co.selrania.base.mobileonboarding.MOFlowType.Online
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.core.model.MOPlanType.PostPaidBusiness
import co.selrania.base.mobileonboarding.core.model.MOPlanType.PostPaidResidential
import co.selrania.base.mobileonboarding.core.model.MOPlanType.Prepaid
import co.selrania.base.ui.compose.components.topbar.StepIndicatorData

@Composable
fun MOFlowStep.Companion.getSteps() = when (LocalMOFlowType.current) {
    Online -> getOnlineFlowSteps(planType = LocalMOOrderPlanType.current)
    GreyChannel -> getGreyChannelFlowSteps()
}

/**
 * Prepaid online flows end with TopUp; both postpaid variants stop after Activation.
 */
private fun getOnlineFlowSteps(planType: MOPlanType) = when (planType) {
    is Prepaid -> {
        listOf(
            NumberPortIn,
            Identification,
            Activation,
            TopUp
        )
    }
    is PostPaidResidential, is PostPaidBusiness -> {
        listOf(
            NumberPortIn,
            Identification,
            Activation
        )
    }
}

private fun getGreyChannelFlowSteps() = listOf(
    Identification,
    Activation,
    Voucher
)

/**
 * Grey-channel example: null gives Identification and Activation gives Voucher; a step missing
 * from the list has index -1 and yields the first step, while the last step points past the end
 * and throws IndexOutOfBoundsException.
 */
@Composable
fun MOFlowStep.Companion.getNextStep(step: MOFlowStep?): MOFlowStep {
    val steps = getSteps()
    return if (step == null) {
        steps.first()
    } else {
        steps[steps.indexOf(step) + 1]
    }
}

@Composable
fun MOFlowStep.Companion.getStepIndicatorDataForStep(step: MOFlowStep): StepIndicatorData {
    val steps = getSteps()
    return StepIndicatorData(steps.size, steps.indexOf(step))
}

/**
 * The steps of the current flow, as getSteps gives them.
 */
val MOFlowStep.Companion.steps: List<MOFlowStep>
    /**
     * The JVM name keeps this getter from clashing with getSteps, which has the same JVM
     * signature.
     */
    @JvmName("stepsOfFlow") @Composable get() = getSteps()
