/*
 * Writes each chosen plan type into the shared Compose state, so readers of it recompose.
 */
package co.selrania.base.mobileonboarding.planselection

import androidx.compose.runtime.MutableState

internal class PlanTypeSelectedHandler(
    private val selectedPlanType: MutableState<PlanType>,
) : (PlanType) -> Unit {
    override fun invoke(it: PlanType) {
        selectedPlanType.value = it
    }
}
