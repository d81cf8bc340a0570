/*
 * Holds a screen's scroll state and optional onboarding step, and turns that step into top-bar
 * indicator data.
 */
package co.selrania.base.mobileonboarding.core.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.ui.compose.components.topbar.StepIndicatorData

class MOScaffoldState(
    val scrollState: ScrollState,
    private val flowStep: MOFlowStep?
) {

    /**
     * Returns null when no step was given; otherwise asks MOFlowStep for that step's data.
     */
    @Composable
    fun getStepIndicatorData(): StepIndicatorData? =
        flowStep?.let { MOFlowStep.getStepIndicatorDataForStep(it) }
}
