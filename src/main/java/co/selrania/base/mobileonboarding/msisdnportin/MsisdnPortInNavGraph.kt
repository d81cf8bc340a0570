/*
 * Builds the nested navigation graph for the number port-in step of mobile onboarding, with the
 * selection screen as its start and the number input screen as its second destination. Both
 * screens write into the shared MODataHolder before navigating, so later destinations read the
 * order type and MSISDN from it. Where selection leads depends on the holder's flowType: Online
 * goes to input or summary, GreyChannel goes to the activation graph, and any other flow type does
 * not navigate.
 */
package co.selrania.base.mobileonboarding.msisdnportin

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.navigation.MODestination
import co.selrania.base.mobileonboarding.navigation.openFaq

fun NavGraphBuilder.addMsisdnPortInGraph(moDataHolder: MODataHolder, navController: NavController) = navigation(
    route = MODestination.MsisdnPortInGraph.route,
    startDestination = MODestination.MsisdnPortInSelection.route,
) {
    addMsisdnPortInSelection(moDataHolder, navController)
    addMsisdnPortInInput(moDataHolder, navController)
}

private fun NavGraphBuilder.addMsisdnPortInSelection(
    moDataHolder: MODataHolder,
    navController: NavController,
) = composable(MODestination.MsisdnPortInSelection.route) {
    MsisdnPortInSelection(
        navigateUp = { navController.navigateUp() },
        openFaq = { navController.openFaq() },
        onPortInOptionSelected = { portInOption ->
            when (portInOption) {
                PortInOption.KeepNumber -> {
                    // The order type is stored before navigating, so the next destination already
                    // sees it.
                    moDataHolder.orderType = OrderType.PortIn
                    when (moDataHolder.flowType) {
                        MOFlowType.Online -> {
                            navController.navigate(MODestination.MsisdnPortInInput.route)
                        }
                        // The grey channel skips number entry even when the user keeps their
                        // number.
                        MOFlowType.GreyChannel -> {
                            navController.navigate(MODestination.ActivationGraph.route)
                        }
                        else -> {}
                    }
                }
                PortInOption.NewNumber -> {
                    moDataHolder.orderType = OrderType.NewNumber
                    // Clearing port-in data means a switch from KeepNumber back to NewNumber does
                    // not carry earlier port-in values forward.
                    moDataHolder.clearPortInData()
                    when (moDataHolder.flowType) {
                        MOFlowType.Online -> {
                            navController.navigate(MODestination.Summary.createRoute(MOFlowStep.NumberPortIn))
                        }
                        MOFlowType.GreyChannel -> {
                            navController.navigate(MODestination.ActivationGraph.route)
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        },
    )
}

private fun NavGraphBuilder.addMsisdnPortInInput(
    moDataHolder: MODataHolder,
    navController: NavController,
) = composable(MODestination.MsisdnPortInInput.route) {
    // After the MSISDN is stored, this leads to the same summary route, tagged with the
    // NumberPortIn step, as the Online NewNumber branch.
    MsisdnPortInInput(
        navigateUp = { navController.navigateUp() },
        openFaq = { navController.openFaq() },
        onMsisdnProvided = { msisdn ->
            moDataHolder.setMsisdn(msisdn)
            navController.navigate(MODestination.Summary.createRoute(MOFlowStep.NumberPortIn))
        },
    )
}
