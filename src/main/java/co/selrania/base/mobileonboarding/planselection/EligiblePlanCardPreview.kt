/*
 * Shows EligiblePlanCard filled with previewBase29, with empty click handlers, so taps do nothing.
 */
package co.selrania.base.mobileonboarding.planselection

import androidx.compose.runtime.Composable

@Composable
private fun EligiblePlanCardPreview() {
    EligiblePlanCard(
        info = previewBase29,
        onShowDetailsClick = {},
        onPlanSelected = {}
    )
}
