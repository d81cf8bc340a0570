package co.selrania.base.mobileonboarding.identification.onfido

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import androidx.navigation.navigation
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.navigation.getAndSetInitialNavigationFlag
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.identification.onfido.address.OnfidoAddressInput
import co.selrania.base.mobileonboarding.identification.onfido.contactinfo.OnfidoContactInfoInput
import co.selrania.base.mobileonboarding.identification.onfido.documenttype.OnfidoDocumentTypeSelection
import co.selrania.base.mobileonboarding.identification.onfido.intent.OrderMethodReselection
import co.selrania.base.mobileonboarding.identification.onfido.stepoverview.OnfidoStepOverview
import co.selrania.base.mobileonboarding.identification.onfido.terms.OnfidoTerms
import co.selrania.base.mobileonboarding.identification.onfido.waiting.OnfidoWaitingScreen
import co.selrania.base.mobileonboarding.navigation.MODestination
import co.selrania.base.ui.compose.components.loading.LoadingDialogContent
import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel

fun NavGraphBuilder.addOnfidoGraph(moDataHolder: MODataHolder, navController: NavController) =
    navigation(startDestination = MODestination.OnfidoStepOverview.route, route = MODestination.OnfidoGraph.route) {
        addStepsOverview(navController)
        addContactInfoInput(navController)
        addDocumentTypeSelection(navController)
        addTerms(navController)
        addOnfidoSdkLaunchDialog(navController)
        addOnfidoSdkSuccess(navController)
        addOnfidoWaitingScreen(moDataHolder, navController)
        addOnfidoOrderMethodReSelection(moDataHolder, navController)
    }

private fun NavGraphBuilder.addStepsOverview(navController: NavController) =
    composable(
        route = MODestination.OnfidoStepOverview.route,
    ) {
        OnfidoStepOverview(
            { navController.navigate(MODestination.OnfidoContactInfoInput.route) },
            { navController.popBackStack() },
            { navController.navigate(MODestination.OnfidoOrderMethodReselection.route) },
            { navController.navigateUp() }
        )
    }

private fun NavGraphBuilder.addContactInfoInput(navController: NavController) =
    composable(
        route = MODestination.OnfidoContactInfoInput.route,
    ) { backStackEntry ->
        // The view model is shared across the whole Onfido graph
        val viewModel: OnfidoViewModel by viewModel(owner = rememberOnfidoGraphEntry(navController))
        OnfidoContactInfoInput(
            this,
            backStackEntry.getAndSetInitialNavigationFlag(),
            { contactInfo ->
                viewModel.updateContactInfo(contactInfo)
                navController.navigate(MODestination.OnfidoDocumentTypeSelection.route)
            },
            { navController.popBackStack() },
            { navController.popBackStack(MODestination.OnfidoGraph.route, inclusive = true) }
        )
    }

private fun NavGraphBuilder.addDocumentTypeSelection(navController: NavController) =
    composable(
        route = MODestination.OnfidoDocumentTypeSelection.route,
    ) {
        val viewModel: OnfidoViewModel by viewModel(owner = rememberOnfidoGraphEntry(navController))
        OnfidoDocumentTypeSelection(
            { documentType ->
                viewModel.updateDocumentType(documentType)
                navController.navigate(MODestination.OnfidoTerms.route)
            },
            { navController.popBackStack() },
            { navController.popBackStack(MODestination.OnfidoGraph.route, inclusive = true) }
        )
    }

private fun NavGraphBuilder.addTerms(navController: NavController) =
    composable(
        route = MODestination.OnfidoTerms.route
    ) {
        val context = LocalContext.current
        OnfidoTerms(
            { navController.popBackStack() },
            { url -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
            { navController.navigate(MODestination.OnfidoDocumentCapture.route) },
            { navController.popBackStack(MODestination.OnfidoGraph.route, inclusive = true) }
        )
    }

private fun NavGraphBuilder.addOnfidoSdkLaunchDialog(navController: NavController) =
    dialog(MODestination.OnfidoDocumentCapture.route) {
        val context = LocalContext.current
        val viewModel: OnfidoViewModel by viewModel(owner = rememberOnfidoGraphEntry(navController))
        val alertManager: AlertManager by inject()
        val analytics: MyBaseAnalytics by inject()

        // Runs once while the dialog is shown. On a launch error the dialog pops itself, so the
        // loading content does not stay on screen.
        LaunchedEffect(Unit) {
            viewModel.launchOnfidoDocumentCapture(
                context = context,
                onSdkLaunchError = {
                    alertManager.showAlert(it)
                    with(analytics) {
                        // Only OnfidoError carries an SDK error code. Any other failure is posted
                        // with empty properties.
                        val props = if (it is OnfidoError) {
                            mapOf("error_source" to "sdk", "error_code" to "${it.error.code}")
                        } else mapOf()

                        postEvent(identificationAnalyticsTracker.onfidoSDKException(props))
                    }
                    navController.popBackStack()
                }
            )
        }

        LoadingDialogContent(
            stringResource(id = R.string.core_loading_generic_title),
            stringResource(id = R.string.core_loading_generic_body)
        )
    }

private fun NavGraphBuilder.addOnfidoSdkSuccess(navController: NavController) =
    composable(MODestination.OnfidoDocumentCaptureSuccess.route) { backStackEntry ->
        val viewModel: OnfidoViewModel by viewModel(owner = rememberOnfidoGraphEntry(navController))
        val motPhase = LocalMOFlowType.current
        // Starts once when this entry enters composition. The flow type picks chat or call.
        LaunchedEffect(Unit) {
            if (motPhase == MOFlowType.REGISTRATION_WITH_IDENTIFICATION)
                viewModel.startVideoIdentificationChat()
            else
                viewModel.startVideoIdentificationCall()
        }

        OnfidoAddressInput(
            this,
            backStackEntry.getAndSetInitialNavigationFlag(),
            { address ->
                viewModel.updateAddress(address)
                navController.navigate(MODestination.OnfidoWaitingScreen.route)
            },
            { navController.popBackStack() },
            { navController.popBackStack(MODestination.OnfidoGraph.route, inclusive = true) }
        )
    }

private fun NavGraphBuilder.addOnfidoWaitingScreen(moDataHolder: MODataHolder, navController: NavController) =
    composable(
        route = MODestination.OnfidoWaitingScreen.route,
        arguments = listOf(
            navArgument("jwt") {
                type = NavType.StringType
            }
        )
    ) { backStackEntry ->
        val viewModel: OnfidoViewModel by viewModel(owner = rememberOnfidoGraphEntry(navController))
        val alertManager: AlertManager by inject()

        // Null when the route was opened without a token, and it is passed on as is.
        val jwt = backStackEntry.arguments?.getString("jwt")
        // Keyed on the argument so a changed token is passed to the view model again. It is then
        // removed from the entry's arguments so the same token is not read a second time.
        LaunchedEffect(jwt) {
            viewModel.updateOnfidoJwt(jwt)
            backStackEntry.arguments?.remove("jwt")
        }

        OnfidoWaitingScreen(
            viewModel.checkResultState,
            { checkResult ->
                viewModel.consumeCheckResult()
                alertManager.dismissAlert()
                // Stored in moDataHolder before the graph is popped, because popping clears the
                // shared view model that holds the result.
                moDataHolder.onfidoCheckResult = checkResult
                navController.popBackStack(MODestination.OnfidoGraph.route, inclusive = true)
            },
            { error ->
                viewModel.consumeCheckResult()
                alertManager.showAlert(error)
                navController.navigate(MODestination.OnfidoOrderMethodReselection.route)
            },
            { navController.popBackStack() },
            { navController.navigate(MODestination.OnfidoOrderMethodReselection.route) }
        )
    }

private fun NavGraphBuilder.addOnfidoOrderMethodReSelection(moDataHolder: MODataHolder, navController: NavController) =
    composable(route = MODestination.OnfidoOrderMethodReselection.route) {
        OrderMethodReselection(
            { orderMethod ->
                moDataHolder.orderMethod = orderMethod
                navController.popBackStack(MODestination.OnfidoGraph.route, inclusive = true)
            },
            { navController.popBackStack(MODestination.OnfidoGraph.route, inclusive = true) },
            navController::navigateUp
        )
    }

@Composable
private fun rememberOnfidoGraphEntry(controller: NavController): NavBackStackEntry {
    // The graph's back stack entry is the owner for OnfidoViewModel, so every destination in this
    // flow shares one instance. That instance is cleared once the graph is popped inclusive.
    // getBackStackEntry throws if the Onfido graph is not on the back stack, so this may only be
    // called from destinations inside it.
    return remember { controller.getBackStackEntry(MODestination.OnfidoGraph.route) }
}
