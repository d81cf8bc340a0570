/*
 * Adds the summary screen, which several onboarding steps open with the step just finished as an
 * optional route argument. That argument sets the top bar's icon and action, and
 * MOFlowStep.getNextStep maps it to the step the continue button opens. For the activation step,
 * the destination also depends on values held in MODataHolder, read when continue is tapped.
 */
package co.selrania.base.mobileonboarding.summary

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import co.selrania.base.core.navigation.NavConstants
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.getNextStep
import co.selrania.base.mobileonboarding.navigation.MODestination
import co.selrania.base.mobileonboarding.navigation.navigateUpOrTriggerBackPress
import co.selrania.base.mobileonboarding.navigation.openFaq
import co.selrania.base.ui.compose.components.topbar.MOTopAppBarNavIcon

/**
 * The summary of the flow's steps; its button opens the step after the one given as "previous-step".
 */
fun NavGraphBuilder.addSummary(moDataHolder: MODataHolder, navController: NavController) {
    composable(
        route = MODestination.Summary.route,
        arguments = listOf(navArgument(NavConstants.PARAM_PREVIOUSSTEP) { nullable = true }),
    ) { entry ->
        val prevStep = entry.arguments?.getString(NavConstants.PARAM_PREVIOUSSTEP)?.let { MOFlowStep.valueOf(it) }
        val nextStep = MOFlowStep.getNextStep(prevStep)
        // Without a previous step the top bar goes back; with one it shows close and asks for
        // confirmation through the exit dialog before leaving.
        MOSummary(
            prevStep = prevStep,
            navButtonIcon = if (prevStep == null) MOTopAppBarNavIcon.BACK else MOTopAppBarNavIcon.CLOSE,
            navButtonClick = {
                if (prevStep == null) navController.navigateUpOrTriggerBackPress()
                else navController.navigate(MODestination.ExitFlowConfirmationDialog.route)
            },
            openFaq = { navController.openFaq() },
            onContinueClick = {
                navController.navigate(
                    when (nextStep) {
                        // This when is used as a value and has no else, so it must cover every
                        // MOFlowStep; a new step needs a destination here before the code
                        // compiles.
                        MOFlowStep.NumberPortIn -> MODestination.MsisdnPortInGraph.route
                        MOFlowStep.Identification -> MODestination.IdentificationGraph.route
                        MOFlowStep.Activation -> when {
                            // a shop's SIM: a new number or the one to keep first, which hands on to the activation
                            moDataHolder.flowType == MOFlowType.GreyChannel -> MODestination.MsisdnPortInGraph.route
                            // an eSIM: its details first; known, its PIN (a number to keep: its old line first)
                            moDataHolder.simType == SimType.ESIM -> when {
                                // The checks run in order: an eSIM with no PIN goes to validation
                                // even for a port-in. With a PIN, a PortIn order goes to port-in
                                // type selection and anything else to PIN confirmation.
                                moDataHolder.eSimPinCode == null -> MODestination.ESimValidationDialog.route
                                moDataHolder.orderType == OrderType.PortIn -> MODestination.SimActivationPortInTypeSelection.route
                                else -> MODestination.ESimPinConfirmation.route
                            }
                            else -> MODestination.ActivationGraph.route
                        }
                        MOFlowStep.TopUp -> MODestination.TopUpGraph.route
                        MOFlowStep.Voucher -> MODestination.SimActivationVoucherInput.createRoute()
                    }
                )
            },
        )
    }
}
