/*
 * Turns plan-screen events into navigation calls on the given NavController. Orders are encoded to
 * a JSON string with myBaseJson and passed as a fragment argument to the review destinations.
 * Missing-info screens are visited one after another in list order. After an order is submitted,
 * it returns to the plan overview, or to the usage overview when the plan overview is not on the
 * back stack.
 */
package co.selrania.base.plan

import android.os.Bundle
import androidx.navigation.NavController
import co.selrania.base.R
import co.selrania.base.core.navigation.ICoordinator
import co.selrania.base.core.navigation.popToUsageOverview
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.data.models.migration.MissingInfo
import co.selrania.base.data.models.sales.ReviewOrderData
import co.selrania.base.plan.detail.PlanDetailFragmentArgs
import co.selrania.base.plan.options.detail.OptionDetailFragmentArgs
import co.selrania.base.plan.order.OrderOverviewFragmentArgs

internal class PlanCoordinator(private val navController: NavController) : ICoordinator {

    fun onClickHandset() {
        navController.navigate(R.id.handsetContract)
    }

    fun onClickPlanDetails(planId: String?) {
        val args = PlanDetailFragmentArgs(planId)
        navController.navigate(R.id.planDetail, args.toBundle())
    }

    fun onClickManageOptions() {
        navController.navigate(R.id.optionsOverview)
    }

    fun onClickOptionCategory(optionCategoryId: String) {
        val args = OptionDetailFragmentArgs(optionCategoryId)
        navController.navigate(R.id.optionDetail, args.toBundle())
    }

    fun onClickPlanMigration() {
        navController.navigate(R.id.planMigration)
    }

    fun onAdditionalInfoNeeded(missingInfo: List<MissingInfo>, currentStep: MissingInfo? = null) {
        require(missingInfo.isNotEmpty())
        // A null currentStep is never found, so indexOf gives -1 and the first item is opened;
        // currentStep at index 1 opens index 2. The caller must not pass the last step, since
        // index would then equal the size.
        val index = missingInfo.indexOf(currentStep) + 1
        navController.navigate(missingInfo[index].getDestinationId())
    }

    fun onAdditionalInfoUpdated(order: ReviewOrderData) {
        // With inclusive false, planMigration stays on the stack and only the screens above it are
        // removed before the order overview is pushed.
        navController.popBackStack(R.id.planMigration, false)
        onPlanOrderCreationSuccess(order)
    }

    fun onPlanOrderCreationSuccess(order: ReviewOrderData) {
        val encodedOrder = myBaseJson.encodeToString(ReviewOrderData.serializer(), order)
        navController.navigate(R.id.orderOverview, OrderOverviewFragmentArgs(encodedOrder).toBundle())
    }

    /**
     * Encodes the order the same way as plan orders but targets the options review destination,
     * reusing OrderOverviewFragmentArgs.
     */
    fun onOptionsOrderCreationSuccess(order: ReviewOrderData) {
        val encodedOrder = myBaseJson.encodeToString(ReviewOrderData.serializer(), order)
        navController.navigate(R.id.optionsOrderReview, OrderOverviewFragmentArgs(encodedOrder).toBundle())
    }

    fun onOrderSubmissionSuccess() {
        // popBackStack returns false when planOverview is not on the back stack, which triggers
        // the usage-overview fallback.
        val movedBack = navController.popBackStack(R.id.planOverview, false)
        if (movedBack) return
        navController.popToUsageOverview()
    }

}
