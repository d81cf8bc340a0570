/*
 * Hosts the mobile onboarding flow as a Compose navigation graph inside a layout-based activity
 * and turns launch requests into the screen the flow starts on. The companion launchers serialize
 * an MOStartDestination to JSON and put it in an intent extra; onCreate decodes it lazily, uses
 * its route as the graph start and, once navigation reports ready, applies its setup to the shared
 * MODataHolder. Without such an extra, the launching intent, or one that arrived earlier through
 * onNewIntent, is treated as a deep link and routed to a screen. Identity document capture runs in
 * the Onfido SDK, and its result decides the next screen. The whole screen is replaced by the
 * splash activity when the MobileOnboarding remote flag is off.
 */
package co.selrania.base.mobileonboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.R
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.navigation.MyBaseUris
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.core.view.CoreActivity
import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.esim.swap.SimType
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.login.view.EnvironmentSwitcherDialog
import co.selrania.base.login.view.LoginActivity
import co.selrania.base.main.SplashActivity
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationError
import co.selrania.base.mobileonboarding.identification.onIdentificationError
import co.selrania.base.mobileonboarding.identification.onfido.OnfidoSdkConfigData
import co.selrania.base.mobileonboarding.identification.onfido.OnfidoSdkLauncher
import co.selrania.base.mobileonboarding.identification.onfido.OnfidoSdkResult
import co.selrania.base.mobileonboarding.navigation.MODestination
import co.selrania.base.mobileonboarding.navigation.MONavigation
import co.selrania.base.mobileonboarding.navigation.onOrderIntentSelected
import co.selrania.base.ui.compose.theme.MyBaseTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

internal class MOActivity : CoreActivity(R.layout.mobileonboarding_activity) {

	companion object {

		private const val TAG = "MOActivity"

		/**
		 * Intent extra key whose value is the JSON form of an MOStartDestination, read back by the
		 * lazy startDestination property.
		 */
		private const val EXTRA_START_DESTINATION = "start-destination"

		/**
		 * Common launcher: the optional builder can add extras to the intent before it is started,
		 * and every specific launcher below goes through here.
		 */
		fun startActivity(context: Context, intentBuilder: ((Intent) -> Unit)? = null) {
			ExceptionLogger.logDebugMessage("MOActivity => startActivity")

			val intent = Intent(context, MOActivity::class.java)
			intentBuilder?.invoke(intent)
			context.startActivity(intent)
		}

		fun startActivityForOrderOrActivateSelection(context: Context) {
			startActivity(
				context = context,
				intentBuilder = {
					ExceptionLogger.logDebugMessage("MOActivity => startActivityForOrderOrActivateSelection")

					it.putExtra(
						EXTRA_START_DESTINATION,
						myBaseJson.encodeToString(
							serializer = MOStartDestination.serializer(),
							value = MOStartDestination.OrderActivateSelection,
						)
					)
				}
			)
		}

		fun startActivityForSimActivationSelection(context: Context) {
			startActivity(
				context = context,
				intentBuilder = {
					ExceptionLogger.logDebugMessage("MOActivity => startActivityForSimActivationSelection")

					it.putExtra(
						EXTRA_START_DESTINATION,
						myBaseJson.encodeToString(
							serializer = MOStartDestination.serializer(),
							value = MOStartDestination.SimActivationSelection,
						)
					)
				}
			)
		}

		fun startActivityForSimActivationPhysical(
			context: Context,
			msisdn: String,
			simNumber: String? = null,
		) {
			startActivity(
				context = context,
				intentBuilder = {
					ExceptionLogger.logDebugMessage("MOActivity => startActivityForSimActivationPhysical")

					it.putExtra(
						EXTRA_START_DESTINATION,
						myBaseJson.encodeToString(
							serializer = MOStartDestination.serializer(),
							value = MOStartDestination.SimActivationPhysical(
								msisdn = msisdn,
								simNumber = simNumber,
							),
						)
					)
				}
			)
		}

		/**
		 * A null contract type falls back to Postpaid, so the encoded destination always carries a
		 * contract type.
		 */
		fun startActivityForSimActivationESim(context: Context, msisdn: String, contractType: ContractType?) {
			startActivity(
				context = context,
				intentBuilder = {
					ExceptionLogger.logDebugMessage("MOActivity => startActivityForSimActivationESim")

					it.putExtra(
						EXTRA_START_DESTINATION,
						myBaseJson.encodeToString(
							serializer = MOStartDestination.serializer(),
							value = MOStartDestination.SimActivationESim(
								msisdn = msisdn,
								contractType = contractType ?: ContractType.Postpaid,
							),
						)
					)
				}
			)
		}

	}

	/**
	 * Assigned only inside the first composition of setContent, so reading it earlier, such as
	 * from onNewIntent during startup, throws UninitializedPropertyAccessException.
	 */
	lateinit var navController: NavHostController

	/**
	 * Holds an intent that came in before navController existed; onNavigationReady handles it in
	 * place of the launch intent and then clears it.
	 */
	private var newIntent: Intent? = null

	private val moDataHolder: MODataHolder by inject()

	private val onfidoLauncher = OnfidoSdkLauncher(this)

	/**
	 * Decoded once, on first access, from the extra of the intent that created the activity; null
	 * when the activity was started without a start destination, for example from a deep link.
	 */
	private val startDestination: MOStartDestination? by lazy {
		intent.getStringExtra(EXTRA_START_DESTINATION)?.let {
			myBaseJson.decodeFromString(
				deserializer = MOStartDestination.serializer(),
				string = it,
			)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		observeAlerts()
		ServiceProvider.get(LoggingService::class.java).log(TAG, "onCreate - intent.data:${intent.data}")

		// With the flag off, the user is sent to the splash screen and the activity finishes
		// before any Compose content or Onfido observer is set up.
		if (!RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.MobileOnboarding)) {
			SplashActivity.startActivity(this)
			finish()
			return
		}

		findViewById<ComposeView>(R.id.viewCompose).setContent {
			// Each destination change is logged along with the current flow type, plan id and SIM
			// type, to trace how the data holder evolves through the flow.
			navController = rememberNavController().apply {
				addOnDestinationChangedListener { _, destination, _ ->
					ExceptionLogger.logDebugMessage(
						"$TAG => Compose Nav => ${destination.route} \n" +
								"where MoDataHolder(\n\t" +
								"flowType = ${moDataHolder.flowType.value}, \n\t" +
								"orderPlanType = ${moDataHolder.orderPlanType.planId}, \n\t" +
								"simType = ${moDataHolder.simType?.name}" +
								"\n)"
					)
				}
			}
			MyBaseTheme {
				rememberSystemUiController().setStatusBarColor(
					color = MaterialTheme.colors.primary
				)
				// Exposes the data holder's flow type, order plan type and SIM type to every
				// screen in the graph without passing them as parameters.
				CompositionLocalProvider(
					LocalMOFlowType provides moDataHolder.flowType,
					LocalMOOrderPlanType provides moDataHolder.orderPlanType,
					LocalMOSimType provides moDataHolder.simType,
				) {
					// Starts at the launcher's requested route, or at the intent graph when there
					// is none.
					MONavigation(
						moDataHolder = moDataHolder,
						navController = navController,
						startDestination = startDestination?.route
							?: MODestination.IntentGraph.route,
						onNavigationReady = {
							ExceptionLogger.logDebugMessage("$TAG => onCreate - onNavigationReady")

							startDestination?.let {
								// A start destination takes precedence: the intent is then not
								// checked for deep links at all.
								handleStartDestination(it)
							} ?: run {
								// Prefers an intent that arrived while navigation was not yet set
								// up, and clears it so it is not handled twice.
								val pendingIntent = newIntent ?: intent
								newIntent = null
								handleIntent(pendingIntent)
							}
						},
						openLogin = { keepActivity, redirectAfterLogin, flowType ->
							ExceptionLogger.logDebugMessage("$TAG => onCreate - openLogin:redirectAfterLogin = $redirectAfterLogin, flowType = $flowType")

							LoginActivity.startActivity(this, redirectAfterLogin, flowType)

							if (keepActivity.not()) {
								// When keepActivity is false, onboarding closes once login opens,
								// so going back from login does not return here.
								finish()
							}
						},
						openEnvironmentSwitcher = {
							EnvironmentSwitcherDialog().show(
								supportFragmentManager,
								"EnvironmentSwitcherDialog"
							)
						}
					)
				}
			}
		}

		// Registered as a lifecycle observer so the Onfido launcher follows this activity's
		// lifecycle; skipped when the flag check returns early.
		lifecycle.addObserver(onfidoLauncher)
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		ExceptionLogger.logDebugMessage("$TAG => onNewIntent - intent.data:${intent.data}")
		ServiceProvider.get(LoggingService::class.java).log(TAG, "onNewIntent - intent.data:${intent.data}")

		try {
			// Routing needs navController; if the intent comes before the first composition, it is
			// kept in newIntent and handled from onNavigationReady.
			handleIntent(intent)
		} catch (e: UninitializedPropertyAccessException) {
			ExceptionLogger.logException(e)

			ExceptionLogger.logDebugMessage("$TAG => onNewIntent - Postponing intent handling to 'newIntent'")
			newIntent = intent
		}
	}

	/**
	 * Prepares shared state for launcher-provided destinations; the route itself was already
	 * chosen as the graph start, so only data is set here.
	 */
	private fun handleStartDestination(startDestination: MOStartDestination) {
		ExceptionLogger.logDebugMessage("$TAG => handleStartDestination[$startDestination]")

		when (startDestination) {

			is MOStartDestination.SimActivationPhysical -> {
				ExceptionLogger.logDebugMessage("$TAG => handleStartDestination[$startDestination] (${MOStartDestination.SimActivationPhysical})")

				moDataHolder.flowType = MOFlowType.Online
				moDataHolder.simType = SimType.PHYSICAL
				// Writes the msisdn under "m" and, when present, the SIM number under "s" into the
				// current back stack entry's arguments; nothing is written when that entry has no
				// arguments bundle.
				navController.currentBackStackEntry?.arguments?.let { bundle ->
					bundle.putString("m", startDestination.msisdn)
					startDestination.simNumber?.let { bundle.putString("s", it) }
				}
			}

			is MOStartDestination.SimActivationESim -> {
				ExceptionLogger.logDebugMessage("$TAG => handleStartDestination[$startDestination] (${MOStartDestination.SimActivationESim})")

				moDataHolder.flowType = MOFlowType.Online
				moDataHolder.simType = SimType.ESIM
				// For eSIM, the msisdn and a plan type derived from the contract type are stored,
				// and the entry is marked as coming from the Identification step.
				moDataHolder.setMsisdn(startDestination.msisdn)
				moDataHolder.setOrderPlanType(startDestination.contractType.toDummyMOPlanType())
				navController.currentBackStackEntry?.arguments?.let { bundle ->
					bundle.putString("previous-step", MOFlowStep.Identification.id)
				}
			}

			else -> {
				ExceptionLogger.logDebugMessage(
					"$TAG => handleStartDestination[$startDestination] (no extra setup needed)"
				)
			}

		}
	}

	private fun handleIntent(intent: Intent) {
		val action = intent.action
		val data: Uri? = intent.data

		ExceptionLogger.logDebugMessage("$TAG => handleIntent ($action, $data)")

		// Only VIEW intents that carry a URI are routed; any other intent leaves navigation
		// untouched.
		if (action == Intent.ACTION_VIEW && data != null) {
			val deepLink = data.toString()
			when {
				// Matched by substring, so a redirect carrying query parameters such as code,
				// state or error still matches; these are passed on to the ItsMe identification
				// route.
				deepLink.contains(MyBaseUris.getItsMeRedirectUrl()) -> {
					ExceptionLogger.logDebugMessage("$TAG => handleIntent (itsMeRedirect)")

					val code = data.getQueryParameter("code")
					val state = data.getQueryParameter("state")!!
					val error = data.getQueryParameter("error")

					navController.navigate(
						route = MODestination.ItsMeIdentification.createRoute(
							code = code,
							state = state,
							error = error,
						),
					)
				}

				else -> {
					ExceptionLogger.logDebugMessage("$TAG => handleIntent ($data)")

					val hasMatch = handleMODeepLink(
						navController = navController,
						deepLink = data,
						moDataHolder = moDataHolder,
					)

					// Handle deeplinks for MO. Check if it's already handled as a part of
					// MO entry points, if not, navigate to requested deep link destination.
					if (hasMatch.not()) {
						// Lets the navigation library match the intent against the deep links
						// declared in the graph.
						navController.handleDeepLink(intent)
					}
				}
			}
		}
	}

	/**
	 * Runs the SDK in lifecycleScope, so the wait for its result is cancelled if the activity is
	 * destroyed.
	 */
	fun launchOnfidoSdk(data: OnfidoSdkConfigData) {
		ExceptionLogger.logDebugMessage("$TAG => launchOnfidoSdk (${data.documentType})")

		lifecycleScope.launch {
			when (onfidoLauncher.launchOnfidoSdk(data)) {

				// Exiting the SDK keeps the user on the current screen.
				OnfidoSdkResult.UserExited -> {
					ExceptionLogger.logDebugMessage("$TAG => launchOnfidoSdk result(UserExited)")
					// NOOP
				}

				OnfidoSdkResult.UserCompleted -> {
					ExceptionLogger.logDebugMessage("$TAG => launchOnfidoSdk result(UserCompleted)")

					navController.navigate(route = MODestination.OnfidoDocumentCaptureSuccess.route)
				}

				OnfidoSdkResult.Error -> {
					ExceptionLogger.logDebugMessage("$TAG => launchOnfidoSdk result(Error)")

					// An SDK error is reported to identification as a technical error, which
					// decides the next screen.
					navController.onIdentificationError(IdentificationError.Technical)
				}
			}
		}
	}

	/**
	 * Returns true when the URI was fully handled here; false tells handleIntent to fall back to
	 * the graph's own deep link matching.
	 */
	private fun handleMODeepLink(
		navController: NavController,
		deepLink: Uri,
		moDataHolder: MODataHolder,
	): Boolean {
		val url = deepLink.toString()
		ExceptionLogger.logDebugMessage("$TAG => handleMODeepLink ($url)")

		when {

			// The first three links must match exactly; each one resets the data holder, pops back
			// to intent selection and starts the matching flow from there.
			url == "base-app://mobileonboarding/prepaid/order-online" -> {
				ExceptionLogger.logDebugMessage("$TAG => MO_ORDER")

				moDataHolder.clear()
				moDataHolder.flowType = MOFlowType.Online

				// Pops every entry above intent selection while keeping that screen, so the new
				// flow is layered on top of it; if it is not on the back stack, nothing is popped.
				navController.popBackStack(route = MODestination.IntentSelection.route, inclusive = false)
				navController.onOrderIntentSelected(moDataHolder = moDataHolder)
			}

			url == "base-app://mobileonboarding/prepaid/activate-online" -> {
				ExceptionLogger.logDebugMessage("$TAG => MO_ACTIVATE_ONLINE")

				moDataHolder.clear()
				moDataHolder.flowType = MOFlowType.Online
				moDataHolder.simType = SimType.PHYSICAL

				navController.popBackStack(route = MODestination.IntentSelection.route, inclusive = false)
				navController.navigate(
					route = MODestination.Summary.createRoute(MOFlowStep.Identification),
				)
			}

			url == "base-app://mobileonboarding/prepaid/activate-simpack" -> {
				ExceptionLogger.logDebugMessage("$TAG => MO_ACTIVATE_GREYCHANNEL")

				moDataHolder.clear()
				moDataHolder.flowType = MOFlowType.GreyChannel
				moDataHolder.simType = SimType.PHYSICAL

				navController.popBackStack(route = MODestination.IntentSelection.route, inclusive = false)
				// The grey channel flow opens the summary without a previous step, unlike online
				// activation, which passes Identification.
				navController.navigate(route = MODestination.Summary.createRoute(null))
			}

			// Checked after the exact matches and by substring, so any activation link with or
			// without parameters resets the state to an online physical SIM flow and then returns
			// false so the graph's deep link can open the screen.
			url.contains("base-app://mobileonboarding/prepaid/activation") -> {
				ExceptionLogger.logDebugMessage("$TAG => MO_ACTIVATION_WITHOUTPARAMS")

				// Let's not navigate but clear data in case it was previously set.
				// Then continue with normal handling.
				moDataHolder.clear()
				moDataHolder.flowType = MOFlowType.Online
				moDataHolder.simType = SimType.PHYSICAL

				return false
			}

			// Only taken when the link carries a jwt query parameter; without it, the link falls
			// through to the graph's deep link handling.
			url.contains("base-app://mobileonboarding/prepaid/identification/onfido")
					&& deepLink.getQueryParameter("jwt") != null -> {
				ExceptionLogger.logDebugMessage("$TAG => MO_IDENTIFICATION_ONFIDO_CHECKRESULT_WITHOUTPARAMS")

				val jwtToken = deepLink.getQueryParameter("jwt")
				// Clears the screens above an existing waiting screen, then navigates with the
				// token; launchSingleTop prevents stacking a second copy when that destination is
				// already on top.
				navController.popBackStack(
					route = MODestination.OnfidoWaitingScreen.route,
					inclusive = false,
				)
				navController.navigate(
					route = MODestination.OnfidoWaitingScreen.createRoute(token = jwtToken)
				) {
					launchSingleTop = true
				}
			}

			else -> return false
		}

		return true
	}

}
