package co.selrania.base.mobileonboarding.summary

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import co.selrania.base.core.navigation.NavConstants
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.MOFlowStep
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
                        MOFlowStep.NumberPortIn -> MODestination.MsisdnPortInGraph.route
                        MOFlowStep.Identification -> MODestination.IdentificationGraph.route
                        MOFlowStep.Activation -> MODestination.ActivationGraph.route
                        MOFlowStep.TopUp -> MODestination.TopUpGraph.route
                        MOFlowStep.Voucher -> MODestination.SimActivationVoucherInput.createRoute()
                    }
                )
            },
        )
    }
}
