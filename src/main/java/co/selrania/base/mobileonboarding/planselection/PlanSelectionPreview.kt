/*
 * Builds a fixed Success state and a filter bar, then hands them to PlanSelection with the header
 * string and callbacks that do nothing.
 */
package co.selrania.base.mobileonboarding.planselection

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlans

@Composable
private fun PlanSelectionPreview() {
    val header = stringResource(id = R.string.mobileonboarding_planselection_header)
    // Makes one filter item per PlanType entry, all enabled and only PostpaidResidential selected,
    // so a new enum entry shows up here without edits.
    val filterData = PlanSelectionFilterData(PlanType.entries.map {
        PlanTypeFilterItem(
            planType = it,
            enabled = true,
            selected = it == PlanType.PostpaidResidential
        )
    })
    // Lists just previewBase29, with no portability prerequisites or sports, while
    // customerPlanType is PostpaidBusiness, not the selected filter.
    val state = PlanSelectionViewModel.State.Success(
        plans = MobileOnboardingEligiblePlans(
            plans = listOf(previewBase29),
            portabilityPrerequisites = emptyList(),
            sports = emptyList()
        ),
        customerPlanType = PlanType.PostpaidBusiness,
        null
    )
    PlanSelection(
        header = header,
        state = state,
        filterData = filterData,
        openPlanDetails = {},
        selectPlan = {},
        showFAQ = {},
        clickEasterEgg = {}
    )
}
