/*
 * Fills the plan row of the order edit screen: a skeleton placeholder while the view model is
 * loading plan info, otherwise the plan item with its edit callback.
 */
package co.selrania.base.mobileonboarding.order.edit

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlanInfo
import co.selrania.base.ui.compose.components.list.LoadingSkeletonListItem

@Composable
internal fun OrderEditPlanSlot(
    viewModel: OrderEditViewModel,
    planInfo: MobileOnboardingEligiblePlanInfo,
    editPlan: () -> Unit
) =
    if (viewModel.loading?.reason == OrderEditLoadingModel.Reason.PlanInfoFetch) {
        LoadingSkeletonListItem(contentPadding = PaddingValues(0.dp))
    } else {
        // Any other loading reason, or loading being null, falls through to the real plan item.
        PlanListItem(
            planInfo,
            editPlan
        )
    }
