/*
 * Registers the SIM selection screen as a nested navigation graph and turns the user's choice on
 * that screen into onboarding state plus a navigation step. Each choice writes the flow type into
 * the shared MODataHolder before navigating, so later screens read the chosen path from it. A
 * chosen SIM or the online option goes into the online login flow. The voucher option instead
 * fetches user info asynchronously and continues past identification, or falls back to the summary
 * if the fetch fails.
 */
package co.selrania.base.mobileonboarding.activation.selection

import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.google.accompanist.navigation.animation.composable
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.identification.onSuccessfulIdentification
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethod
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationViewModel
import co.selrania.base.mobileonboarding.navigation.MODestination
import co.selrania.base.mobileonboarding.navigation.navigateUpOrTriggerBackPress
import co.selrania.base.mobileonboarding.navigation.openFaq
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.androidx.compose.viewModel

/**
 * The caller's controller and holder are passed down, so this screen and the rest of the flow
 * share one MODataHolder.
 */
internal fun NavGraphBuilder.addSimSelectionGraph(
	navController: NavController,
	moDataHolder: MODataHolder,
) {
	navigation(
		route = MODestination.SimSelectionGraph.route,
		startDestination = MODestination.SimSelectionOverview.route,
	) {
		addSimSelection(moDataHolder, navController)
	}
}

private fun NavGraphBuilder.addSimSelection(moDataHolder: MODataHolder, navController: NavController) {
	composable(
		MODestination.SimSelectionOverview.route,
	) {
		// The scope is tied to this composition, so leaving the screen cancels a voucher lookup
		// that is still running.
		val coroutineScope = rememberCoroutineScope()
		val identificationVM: IdentificationViewModel by viewModel()

		SimSelection(
			onSimSelected = { simCard ->
				moDataHolder.flowType = MOFlowType.Online
				moDataHolder.identificationMethod = IdentificationMethod.Login

				navController.navigate(
					route = MODestination.SimActivationInput.createRoute(
						msisdn = simCard.msisdn,
						simNumber = simCard.simCardNumber,
					),
				)
			},
			onOnlineOptionSelected = {
				moDataHolder.flowType = MOFlowType.Online
				moDataHolder.identificationMethod = IdentificationMethod.Login

				navController.navigate(
					route = MODestination.Summary.createRoute(MOFlowStep.Identification),
				)
			},
			onVoucherOptionSelected = {
				moDataHolder.flowType = MOFlowType.GreyChannel

				// prefill login data
				coroutineScope.launch {
					try {
						// On success, the fetched data is stored in the holder before navigating,
						// so the next screen sees it.
						val identificationData = identificationVM.getUserInfo()
						moDataHolder.setBaseLoginUserData(identificationData)

						navController.onSuccessfulIdentification(moDataHolder)
					} catch (e: CancellationException) {
						// Rethrowing keeps cancellation out of the Throwable branch, which would
						// otherwise log it and navigate from a screen that is already gone.
						throw e
					} catch (t: Throwable) {
						// on failure, log and fall back to the summary screen
						ExceptionLogger.logException(t)
						// The summary is opened with a null step here, unlike the online option,
						// which passes Identification.
						navController.navigate(
							route = MODestination.Summary.createRoute(null),
						)
					}
				}
			},
			navigateUp = navController::navigateUpOrTriggerBackPress,
			openFaq = navController::openFaq,
		)
	}
}
