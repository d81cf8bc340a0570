/*
 * Builds the nested navigation graph for the Onfido identification flow: screens for the steps,
 * contact info, document type, terms, document capture, address and waiting, plus one for
 * reselecting the order method. Most destinations get one OnfidoViewModel scoped to the graph's
 * own back stack entry, so the contact info, document type and address entered on earlier screens
 * are still there when the check is created and polled. Control moves forward from contact info,
 * through capture and address input, to the waiting screen. On a successful check, the collected
 * data goes into the MODataHolder, the whole graph is popped, and identification continues outside
 * it.
 */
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
import co.selrania.base.mobileonboarding.navigation.openFaq
import co.selrania.base.mobileonboarding.identification.onSuccessfulIdentification
import co.selrania.base.mobileonboarding.identification.onfido.model.OnfidoUserContactInfo
import co.selrania.base.ui.compose.components.loading.LoadingDialogContent
import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel

/**
 * The nested graph's route is what rememberOnfidoGraphEntry looks up, so every destination that
 * shares the view model must be registered inside this block.
 */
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
            onItsmeClick = NavigateToItsmeLaunch(navController),
            onContinueClick = NavigateToContactInfoInput(navController),
            navigateUp = NavigateUpStepsOverview(navController),
            openFaq = OpenFaqStepsOverview(navController),
        )
    }

private fun NavGraphBuilder.addContactInfoInput(navController: NavController) =
    composable(
        route = MODestination.OnfidoContactInfoInput.route,
    ) { backStackEntry ->
        // The view model is shared across the whole Onfido graph
        val viewModel = viewModel<OnfidoViewModel>(owner = rememberOnfidoGraphEntry(navController))
        OnfidoContactInfoInput(
            doEnterAnimation = backStackEntry.getAndSetInitialNavigationFlag(),
            onContactInfoValidated = ContactInfoInputOnSubmit(navController, viewModel),
            navigateUp = ContactInfoInputNavigateUp(navController),
            openFaq = ContactInfoInputOpenFaq(navController),
        )
    }

private fun NavGraphBuilder.addDocumentTypeSelection(navController: NavController) =
    composable(
        route = MODestination.OnfidoDocumentTypeSelection.route,
    ) {
        // The owner is the graph entry, not this screen's entry, so the chosen document type lands
        // in the same instance that later creates the check.
        val viewModel = viewModel<OnfidoViewModel>(owner = rememberOnfidoGraphEntry(navController))
        OnfidoDocumentTypeSelection(
            onDocumentTypeSelected = DocumentTypeSelectionOnSubmit(navController, viewModel),
            navigateUp = DocumentTypeSelectionNavigateUp(navController),
            openFaq = DocumentTypeSelectionOpenFaq(navController),
        )
    }

private fun NavGraphBuilder.addTerms(navController: NavController) =
    composable(
        route = MODestination.OnfidoTerms.route
    ) {
        // The context is read here during composition because the handlers built below are plain
        // callbacks that cannot read composition locals themselves.
        val context = LocalContext.current
        OnfidoTerms(
            onTermsAccepted = NavigateToDocumentCapture(navController),
            onUriClick = TermsLinkHandler(navController, context),
            navigateUp = NavigateUpTerms(navController),
            openFaq = OpenFaqTerms(navController),
        )
    }

private fun NavGraphBuilder.addOnfidoSdkLaunchDialog(navController: NavController) =
    dialog(MODestination.OnfidoDocumentCapture.route) {
        val context = LocalContext.current
        val viewModel = viewModel<OnfidoViewModel>(owner = rememberOnfidoGraphEntry(navController))
        val alertManager = inject<AlertManager>()
        val analytics = inject<MyBaseAnalytics>()

        // Runs once while the dialog is shown; the dialog pops itself on success and on failure.
        LaunchedEffect(Unit) {
            launchOnfidoSdkDialog(context, navController, viewModel, analytics, alertManager)
        }

        LoadingDialogContent(
            stringResource(id = R.string.core_loading_generic_title),
            stringResource(id = R.string.core_loading_generic_body)
        )
    }

private fun NavGraphBuilder.addOnfidoSdkSuccess(navController: NavController) =
    composable(MODestination.OnfidoDocumentCaptureSuccess.route) { backStackEntry ->
        val viewModel: OnfidoViewModel by viewModel(owner = rememberOnfidoGraphEntry(navController))
        // The flow type is read during composition and captured by the callback, because the
        // callback runs outside composition where LocalMOFlowType cannot be read.
        val flowType = LocalMOFlowType.current

        OnfidoAddressInput(
            doEnterAnimation = backStackEntry.getAndSetInitialNavigationFlag(),
            onAddressValidated = { address ->
                viewModel.setContactAddress(address)
                // The check starts once the captured documents and the address are in.
                viewModel.createCheck(flowType)
                navController.navigate(MODestination.OnfidoWaitingScreen.createRoute(token = null))
            },
            navigateUp = { navController.popBackStack() },
            openFaq = { navController.openFaq() },
        )
    }

private fun NavGraphBuilder.addOnfidoWaitingScreen(moDataHolder: MODataHolder, navController: NavController) =
    composable(
        route = MODestination.OnfidoWaitingScreen.route,
        arguments = listOf(
            navArgument("jwt") {
                type = NavType.StringType
                // Without nullable set to true, navigating with a null token from the address
                // screen would not match this argument.
                nullable = true
            }
        )
    ) { backStackEntry ->
        val viewModel = viewModel<OnfidoViewModel>(owner = rememberOnfidoGraphEntry(navController))
        val alertManager = inject<AlertManager>()

        // Both arguments and the string may be null; after the address screen, jwt is always null
        // here.
        val jwt = backStackEntry.arguments?.getString("jwt")
        // Keyed on the argument so a changed token polls the check again.
        LaunchedEffect(jwt) {
            viewModel.value.pollCheckResult(jwt)
        }

        OnfidoWaitingScreen(
            state = viewModel.value.checkResultState,
            onCheckSuccess = { report ->
                val onfido = viewModel.value
                moDataHolder.setOnfidoUserData(
                    report = report,
                    contactInfo = if (onfido.isRequiredOrderInfoMissing()) null
                    else OnfidoUserContactInfo(onfido.email!!, onfido.contactPhoneNumber!!, onfido.address!!),
                )
                navController.popBackStack(MODestination.OnfidoGraph.route, inclusive = true)
                navController.onSuccessfulIdentification(moDataHolder)
            },
            onCheckError = OnfidoWaitingErrorHandler(navController, viewModel, alertManager),
            navigateUp = NavigateUpWaiting(navController),
            openFaq = OpenFaqWaiting(navController),
        )
    }

private fun NavGraphBuilder.addOnfidoOrderMethodReSelection(moDataHolder: MODataHolder, navController: NavController) =
    composable(route = MODestination.OnfidoOrderMethodReselection.route) {
        OrderMethodReselection(
            onMethodSelected = OrderMethodReSelectionOnSelected(moDataHolder, navController),
            navigateBack = OrderMethodReSelectionNavigateUp(navController),
            onClickSupport = OrderMethodReSelectionOpenFaq(navController),
        )
    }

@Composable
private fun rememberOnfidoGraphEntry(controller: NavController): NavBackStackEntry {
    // remember has no keys, so the lookup runs once per destination composition and the same entry
    // is reused on recomposition. getBackStackEntry throws IllegalArgumentException if the graph
    // route is not on the back stack, so callers must be composed inside this graph.
    return remember { controller.getBackStackEntry(MODestination.OnfidoGraph.route) }
}
