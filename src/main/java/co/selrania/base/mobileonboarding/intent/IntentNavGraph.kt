/*
 * Registers the nested graph the onboarding flow starts in, opening on the intent choice. Screens
 * get plain callbacks instead of the NavController. Callbacks that start a flow reset and fill the
 * shared MODataHolder before navigating, so the summary and later steps read the flow type and SIM
 * type from it. The SIM type screen picks its variant from the device's eSIM support.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import co.selrania.base.R
import co.selrania.base.esim.ESimService
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.navigation.MODestination
import co.selrania.base.mobileonboarding.navigation.navigateUpOrTriggerBackPress
import co.selrania.base.mobileonboarding.navigation.onOrderIntentSelected
import co.selrania.base.mobileonboarding.navigation.openFaq
import co.selrania.base.mobileonboarding.planselection.PlanSelection
import org.koin.androidx.compose.get
import unnamed.PlanDetail

/**
 * The flow's entry: the intent choice, how an ordered SIM came in, the plan and its details, and
 * the SIM type.
 */
fun NavGraphBuilder.addIntentGraph(
    moDataHolder: MODataHolder,
    navController: NavController,
    openLogin: () -> Unit,
    openEnvironmentSwitcher: () -> Unit,
) = navigation(startDestination = MODestination.IntentSelection.route, route = MODestination.IntentGraph.route) {
    // Login and the environment switcher are passed through from the caller untouched; only the
    // order-or-activate choice navigates inside this flow.
    composable(MODestination.IntentSelection.route) {
        IntentSelection(
            openLogin = openLogin,
            openOrderActivateSelection = { navController.navigate(MODestination.OrderActivateSelection.route) },
            openEnvironmentSwitcher = openEnvironmentSwitcher,
        )
    }
    composable(MODestination.OrderMethodSelection.route) {
        // Each branch calls clear() before assigning, so its own values survive the reset. A shop
        // SIM is a grey-channel physical SIM and opens the summary with no previous step. A mailed
        // SIM is an online physical SIM whose summary gets Identification as the previous step. An
        // order is online and sets no SIM type here.
        OrderMethodSelection(
            openActivationFlowForShop = {
                moDataHolder.clear()
                moDataHolder.flowType = MOFlowType.GreyChannel
                moDataHolder.simType = SimType.PHYSICAL
                navController.navigate(MODestination.Summary.createRoute(null))
            },
            openActivationFlowForMail = {
                moDataHolder.clear()
                moDataHolder.flowType = MOFlowType.Online
                moDataHolder.simType = SimType.PHYSICAL
                navController.navigate(MODestination.Summary.createRoute(MOFlowStep.Identification))
            },
            openOrderFlow = {
                moDataHolder.clear()
                moDataHolder.flowType = MOFlowType.Online
                navController.onOrderIntentSelected(moDataHolder)
            },
            navigateUp = { navController.navigateUpOrTriggerBackPress() },
            openFaq = { navController.openFaq() },
        )
    }
    composable(MODestination.PlanSelection.route) {
        // Only the plan-selected callback gets moDataHolder; showing details, going up and the FAQ
        // need just the controller.
        PlanSelection(
            title = stringResource(R.string.mobileonboarding_planselection_header),
            onPlanSelected = PlanSelectionPlanTypeSelected(moDataHolder, navController),
            showPlanDetails = PlanSelectionPlanIdSelected(navController),
            navigateUp = PlanSelectionNavigateUpOrBack(navController),
            openFaq = PlanSelectionOpenFaq(navController),
        )
    }
    // planId is declared non-nullable, and checkNotNull turns a missing value into an
    // IllegalStateException when the screen composes, rather than passing null to PlanDetail.
    composable(MODestination.PlanDetail.route, arguments = listOf(navArgument("planId") { nullable = false })) {
        PlanDetail(
            planId = checkNotNull(it.arguments?.getString("planId")),
            onPlanSelected = PlanDetailPlanTypeSelected(moDataHolder, navController),
            navigateUp = PlanDetailNavigateUp(navController),
        )
    }
    composable(MODestination.SimTypeSelection.route) {
        val context = LocalContext.current
        val eSimService = get<ESimService>(parameters = SimTypeSelectionParameters(context))
        // A compatible device is offered the eSIM first.
        if (remember { eSimService.isDeviceESimCompatible() }) {
            SimTypeSelectionESimFirst(
                onSimTypeClick = SimTypeSelectionSummary(moDataHolder, navController),
                navigateUp = SimTypeSelectionBack(navController),
                openFaq = SimTypeSelectionFaqAction(navController),
            )
        } else {
            // The fallback gets isESimCompatible = false explicitly. Both variants share the SIM
            // type click handler, while their up and FAQ callbacks come from different classes.
            SimTypeSelection(
                isESimCompatible = false,
                onSimTypeClick = SimTypeSelectionSummary(moDataHolder, navController),
                navigateUp = SimTypeSelectionNavigateUp(navController),
                openFaq = SimTypeSelectionFaq(navController),
            )
        }
    }
}
