package co.selrania.base.mobileonboarding.summary

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.ui.compose.components.button.PrimaryButton

/**
 * A column composable that displays a primary button at the bottom
 *
 * @param onClick The action to be performed when the button is clicked
 * @param nextStep The next step in the flow
 */
@Composable
internal fun ColumnScope.MOSummaryBottomButtonColumn(onClick: () -> Unit, nextStep: MOFlowStep?) {
    // The label comes from MOSummaryBottomButtonRow, which throws when nextStep is null, so
    // callers must pass a non-null step.
    PrimaryButton(
        onClick = onClick
    ) { MOSummaryBottomButtonRow(nextStep = nextStep) }
}
