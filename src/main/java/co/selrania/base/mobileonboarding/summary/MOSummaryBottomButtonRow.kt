package co.selrania.base.mobileonboarding.summary

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.mobileonboarding.MOFlowStep

/**
 * A row composable that displays a text for a button
 * The text depends on the next step in the flow
 *
 * @param nextStep The next step in the flow
 */
@Composable
internal fun RowScope.MOSummaryBottomButtonRow(nextStep: MOFlowStep?) {
    // Activation and Voucher get their own labels; every other non-null step shares the continue
    // label.
    val textRes = when (nextStep) {
        MOFlowStep.Activation -> R.string.mobileonboarding_summary_start_cta_activate
        MOFlowStep.Voucher -> R.string.core_button_confirm
        // A null step fails composition instead of falling back to a default label.
        null -> throw IllegalStateException("Next step can't be null")
        else -> R.string.mobileonboarding_summary_start_cta_continue
    }
    Text(stringResource(textRes))
}
