/*
 * Renders the plan list for the chosen plan type. Both postpaid types share PostpaidPlanList, each
 * with a handler that wraps onPlanSelected with analytics, while prepaid shows an overview
 * instead. The analytics Lazy is passed through untouched, so it is resolved only when a handler
 * first fires.
 */
package co.selrania.base.mobileonboarding.planselection

import androidx.compose.runtime.Composable

import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.mobileonboarding.core.model.MOPlanType

internal class PlanTypeContent(
    private val state: PlanSelectionViewModel.State,
    private val showPlanDetails: (String) -> Unit,
    private val onPlanSelected: (MOPlanType) -> Unit,
    private val analyticsDelegate: Lazy<MyBaseAnalytics>,
) {
    @Composable
    operator fun invoke(planType: PlanType) {
        // Plan types not listed here fall to else and render nothing.
        when (planType) {
            PlanType.PostpaidResidential -> PostpaidPlanList(
                state,
                false,
                PostpaidResidentialSelectedHandler(onPlanSelected, analyticsDelegate),
                showPlanDetails,
            )

            PlanType.Prepaid -> {
                PrepaidPlanOverview(
                    state = state,
                )
            }

            PlanType.PostpaidBusiness -> PostpaidPlanList(
                state,
                true,
                PostpaidBusinessSelectedHandler(onPlanSelected, analyticsDelegate),
                showPlanDetails,
            )

            else -> Unit
        }
    }
}
