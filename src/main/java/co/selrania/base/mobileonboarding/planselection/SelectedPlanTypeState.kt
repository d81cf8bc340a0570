/*
 * Builds the selected-plan-type state seeded from the filter's current selection; each call
 * returns a new, separate state object.
 */
package co.selrania.base.mobileonboarding.planselection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class SelectedPlanTypeState(
    private val filter: PlanSelectionFilterData,
) : () -> MutableState<PlanType> {
    override fun invoke(): MutableState<PlanType> {
        return mutableStateOf(filter.selected.planType)
    }
}
