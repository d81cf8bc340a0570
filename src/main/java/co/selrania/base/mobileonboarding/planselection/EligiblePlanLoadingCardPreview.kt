/*
 * Shows EligiblePlanLoadingCard on its own, calling it with no arguments.
 */
package co.selrania.base.mobileonboarding.planselection

import androidx.compose.runtime.Composable

@Composable
private fun EligiblePlanLoadingCardPreview() {
    EligiblePlanLoadingCard()
}
