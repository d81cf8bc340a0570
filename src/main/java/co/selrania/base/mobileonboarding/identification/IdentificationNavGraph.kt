/*
 * Builds the nested identification graph of the mobile onboarding flow and moves the user through
 * it. The user starts at the existing-customer screen, then either logs in or picks a method:
 * manual, Onfido, itsme or login. Every success path ends in onSuccessfulIdentification, which
 * reads MODataHolder and the flow type to choose SMS verification, order creation, the summary or
 * the missing-info form. MODataHolder is the shared state, so screens must write their results
 * into it before calling that function. Failures go through onIdentificationError, and itsme takes
 * two steps: a launch dialog opens the app or browser, and a deep-link dialog receives the
 * callback.
 */
package co.selrania.base.mobileonboarding.identification

import android.content.Context
import android.content.Intent
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.alert.postErrorBottomAlert
import co.selrania.base.core.navigation.MyBaseUris
import co.selrania.base.mobileonboarding.navigation.openFaq
import co.selrania.base.model.Text
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import co.selrania.base.R
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.domain.models.Environment
import co.selrania.base.domain.usecases.environment.GetEnvironmentUseCase
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.identification.itsme.ItsMeCallbackData
import co.selrania.base.mobileonboarding.identification.itsme.ItsMeViewModel
import co.selrania.base.mobileonboarding.identification.manual.addManualIdentificationNavGraph
import co.selrania.base.mobileonboarding.identification.methodselection.ExistingIdentificationSelection
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationError
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethod
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethodSelection
import co.selrania.base.mobileonboarding.identification.methodselection.SmsVerificationMO
import co.selrania.base.mobileonboarding.identification.onfido.addOnfidoGraph
import co.selrania.base.mobileonboarding.navigation.MODestination
import co.selrania.base.mobileonboarding.navigation.pop
import co.selrania.base.mobileonboarding.order.edit.OrderEdit
import co.selrania.base.mobileonboarding.order.edit.OrderEditData
import co.selrania.base.mobileonboarding.order.getOrderEditData
import co.selrania.base.ui.compose.components.loading.LoadingDialogContent
import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel
import kotlin.coroutines.cancellation.CancellationException

/**
 * openLogin is only handed to the existing-identification screen, which calls it with the current
 * flow type.
 */
fun NavGraphBuilder.addIdentificationGraph(
    moDataHolder: MODataHolder,
    navController: NavController,
    openLogin: (MOFlowType) -> Unit
) {
    // Entering IdentificationGraph lands on ExistingIdentificationSelection first, because it is
    // the start destination.
    navigation(
        startDestination = MODestination.ExistingIdentificationSelection.route,
        route = MODestination.IdentificationGraph.route,
    ) {
        addExistingIdentificationSelection(moDataHolder, navController, openLogin)
        addSmsVerification(moDataHolder, navController)
        addIdentificationMethodSelection(moDataHolder, navController)
        addItsmeLaunchDialog(navController)
        addItsMeIdentificationDialog(moDataHolder, navController)
        addManualIdentificationNavGraph(moDataHolder, navController)
        addOnfidoGraph(moDataHolder, navController)
        addMissingInfo(moDataHolder, navController)
    }
}

/**
 * True only for an eSIM order identified via Login whose SMS check has not passed yet; any other
 * SIM type or method gives false.
 */
private fun MODataHolder.shouldDoSmsVerification() = simType == SimType.ESIM &&
        identificationMethod == IdentificationMethod.Login &&
        !smsVerificationSuccess

/**
 * Picks the next screen after any identification success. Online: a pending SMS check comes first,
 * then order creation when both user and order data are present, else MissingInfo. GreyChannel:
 * without user data it goes to MissingInfo, and with user data the activation data decides between
 * order creation and the summary. Other flow types do nothing. SmsVerification and MissingInfo
 * call back into this function, so it is checked again after each step.
 */
fun NavController.onSuccessfulIdentification(moDataHolder: MODataHolder) {
    when (moDataHolder.flowType) {
        MOFlowType.Online -> when {
            // requireNotNull throws IllegalArgumentException if the msisdn was never set, so the
            // holder must carry smsVerificationMsisdn whenever the SMS check is due.
            moDataHolder.shouldDoSmsVerification() -> navigate(
                MODestination.SmsVerification.createRoute(
                    requireNotNull(moDataHolder.smsVerificationMsisdn)
                )
            )

            // Checked only after the SMS condition, so a user with a pending SMS check never
            // reaches order creation, even when all data is complete.
            moDataHolder.isRequiredUserDataPresent() && moDataHolder.isRequiredOrderDataPresent() -> navigate(
                MODestination.OrderCreationLoadingDialog.createRoute()
            )

            else -> navigate(MODestination.MissingInfo.route)
        }

        MOFlowType.GreyChannel -> {
            if (moDataHolder.isRequiredUserDataPresent()) {
                if (moDataHolder.isRequiredActivationDataPresent()) {
                    navigate(MODestination.OrderCreationLoadingDialog.createRoute())
                } else {
                    // The summary is told that identification was the step just finished.
                    navigate(MODestination.Summary.createRoute(MOFlowStep.Identification))
                }

            } else {
                navigate(MODestination.MissingInfo.route)
            }
        }

        else -> Unit
    }
}

/**
 * Landing screen of the graph, with a required open-login flag and an optional error name as route
 * arguments.
 */
private fun NavGraphBuilder.addExistingIdentificationSelection(
    moDataHolder: MODataHolder,
    navController: NavController,
    openLogin: (MOFlowType) -> Unit
) {
    composable(
        route = MODestination.ExistingIdentificationSelection.route,
        arguments = listOf(
            navArgument("open-login") { type = NavType.BoolType },
            navArgument("error") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            },
        )
    ) { backStackEntry ->
        var openedLoginOnThisScreen by remember { mutableStateOf(false) }
        val mOFlowType = LocalMOFlowType.current

        fun onClickExistingBaseCustomer() {
            openedLoginOnThisScreen = true
            openLogin(mOFlowType)
        }

        // When the route arrives with open-login set to true, login starts at once, as if the
        // existing-customer button had been tapped.
        if (backStackEntry.arguments?.pop<Boolean?>("open-login") == true) {
            onClickExistingBaseCustomer()
        }
        // The error argument must match an IdentificationError constant exactly, since valueOf
        // throws IllegalArgumentException for any other string. With no argument,
        // navsCheckAttempts of 2 gives NavsHardFailure and 1 gives null.
        val errorTwoFailed = backStackEntry.arguments?.getString(
            "error"
        )?.let { name -> IdentificationError.valueOf(name) }
            ?: // Without an explicit error, fall back to a hard NAVS failure after two failed checks
            (if (moDataHolder.navsCheckAttempts >= 2) IdentificationError.NavsHardFailure else null)?.let { hardFailure ->
                rememberSaveable { hardFailure }
            }

        ExistingIdentificationSelection(
            moDataHolder = moDataHolder,
            observeSessionState = openedLoginOnThisScreen,
            stopObservingSessionState = { openedLoginOnThisScreen = false },
            onClickExistingBaseCustomer = ::onClickExistingBaseCustomer,
            onClickNewCustomer = { navController.navigate(MODestination.IdentificationMethodSelection.createRoute(null)) },
            onSuccessfulLogin = { navController.onSuccessfulIdentification(moDataHolder) },
            navigateUp = { navController.navigateUp() },
            openFaq = { navController.openFaq() },
            identificationError = errorTwoFailed,
        )
    }
}

/**
 * Screen for the SMS check on an eSIM login; the msisdn comes in as a route argument.
 */
private fun NavGraphBuilder.addSmsVerification(
    moDataHolder: MODataHolder,
    navController: NavController
) {
    composable(
        route = MODestination.SmsVerification.route,
        arguments = listOf(
            navArgument("msisdn") { type = NavType.StringType },
        )
    ) { backStackEntry ->
        val context = LocalContext.current
        // Both !! and requireNotNull throw if the msisdn argument is absent, so the route must
        // always be built through SmsVerification.createRoute.
        val msisdn = requireNotNull(backStackEntry.arguments!!.getString("msisdn"))
        val onCloseClick: () -> Unit = {
            navController.navigate(MODestination.ExitFlowConfirmationDialog.route)
        }
        // Back press does the same as the close button: it asks for exit confirmation instead of
        // popping this screen.
        BackHandler { onCloseClick() }
        SmsVerificationMO(
            msisdn = msisdn,
            onCloseClick = onCloseClick,
            openFaq = { navController.openFaq() },
            onSupportClick = {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(context.getString(R.string.core_base_url_online) + "/hc/nl/articles/24403224694930")
                    )
                )
            },
            onSmsVerificationSuccess = {
                moDataHolder.onSuccessfulSmsVerification()
                navController.onSuccessfulIdentification(moDataHolder)
            }
        )
    }
}

/**
 * Method selection can also be opened from outside through the MO_IDENTIFICATION deep link; the
 * error argument is parsed the same way as on the landing screen.
 */
private fun NavGraphBuilder.addIdentificationMethodSelection(
    moDataHolder: MODataHolder,
    navController: NavController,
) {
    composable(
        route = MODestination.IdentificationMethodSelection.route,
        arguments = listOf(
            navArgument("error") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            },
        ),
        deepLinks = listOf(navDeepLink { uriPattern = MyBaseUris.MO_IDENTIFICATION }),
    ) { backStackEntry ->
        val errorTwoFailed = backStackEntry.arguments?.getString(
            "error"
        )?.let { name -> IdentificationError.valueOf(name) }
            ?: // Without an explicit error, fall back to a hard NAVS failure after two failed checks
            (if (moDataHolder.navsCheckAttempts >= 2) IdentificationError.NavsHardFailure else null)?.let { hardFailure ->
                rememberSaveable { hardFailure }
            }

        IdentificationMethodSelection(
            error = errorTwoFailed,
            navigateUp = { navController.navigateUp() },
            openFaq = { navController.openFaq() },
        ) { method ->
            when (method) {
                IdentificationMethod.Manual -> navController.navigate(MODestination.ManualIdentification.route)
                IdentificationMethod.Onfido -> navController.navigate(MODestination.OnfidoGraph.route)
                // Only itsme records the chosen method in the holder here, because the launch
                // dialog route carries no arguments.
                IdentificationMethod.Itsme -> {
                    moDataHolder.identificationMethod = IdentificationMethod.Itsme
                    navController.navigate(MODestination.ItsmeLaunch.route)
                }
                // Login returns to the existing-identification screen through createRoute with
                // hardMatch set to true.
                IdentificationMethod.Login -> navController.navigate(MODestination.ExistingIdentificationSelection.createRoute(hardMatch = true))
            }
        }
    }
}

private fun NavGraphBuilder.addItsmeLaunchDialog(
    navController: NavController,
) {
    // Shows a loading card while launchItsmeFlow runs once, since the LaunchedEffect key is Unit;
    // that function pops this dialog when it ends.
    dialog(MODestination.ItsmeLaunch.route) {
        val context = LocalContext.current
        val alertManager: AlertManager by inject()
        val itsMeViewModel: ItsMeViewModel by viewModel()
        val getEnvironmentUseCase: GetEnvironmentUseCase by inject()

        LaunchedEffect(Unit) {
            context.launchItsmeFlow(navController, getEnvironmentUseCase, itsMeViewModel, alertManager)
        }

        LoadingDialogContent(
            title = stringResource(id = R.string.core_loading_generic_title),
            body = stringResource(id = R.string.core_loading_generic_body)
        )
    }
}

/**
 * The result depends only on whether the package named in R.string.itsme_packagename is installed.
 */
internal fun Context.isItsmeInstalled(env: Environment): Boolean {
    val packageName = getString(R.string.itsme_packagename)

    return isPackageInstalled(packageName)
}

private fun Context.isPackageInstalled(packageName: String) =
    try {
        // With flags 0, getPackageInfo throws NameNotFoundException when the package is absent,
        // and that is mapped to false; other exceptions propagate.
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

private fun NavGraphBuilder.addItsMeIdentificationDialog(
    moDataHolder: MODataHolder,
    navController: NavController,
) {
    // Receives the itsme redirect through a deep link with nullable code, state and error query
    // values. Back press and outside taps do not dismiss it, so the user cannot leave while the
    // callback is processed.
    dialog(
        MODestination.ItsMeIdentification.route,
        arguments = listOf(
            navArgument("code") {
                type = NavType.StringType
                nullable = true
            },
            navArgument("state") {
                type = NavType.StringType
                nullable = true
            },
            navArgument("error") {
                type = NavType.StringType
                nullable = true
            },
        ),
        deepLinks = listOf(navDeepLink { uriPattern = MyBaseUris.getItsMeRedirectUrl() + "?code={code}&state={state}&error={error}" }),
        dialogProperties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        )
    ) { backStackEntry ->
        val data = ItsMeCallbackData(
            code = backStackEntry.arguments?.getString("code"),
            state = backStackEntry.arguments?.getString("state"),
            error = backStackEntry.arguments?.getString("error"),
        )
        val itsMeViewModel: ItsMeViewModel by viewModel()
        // Keyed on data, so the view model gets each distinct callback once, not on every
        // recomposition.
        LaunchedEffect(data) {
            itsMeViewModel.onItsMeCallbackDataReceived(data)
        }
        val loadingState = itsMeViewModel.itsMeUserInfoState

        when (loadingState) {
            is GenericState.Loading -> {
                LoadingDialogContent(
                    title = stringResource(id = R.string.mobileonboarding_identification_methodselection_loading_title),
                    body = stringResource(id = R.string.mobileonboarding_identification_methodselection_loading_body),
                )
            }

            is GenericState.Success -> {
                // The user data and address are stored in the holder before navigating, so
                // onSuccessfulIdentification sees them.
                val (userData, address) = loadingState.value
                moDataHolder.setItsmeUserData(
                    data = userData,
                    address = address,
                )
                // Removes this dialog first, so the next screen is pushed without the callback
                // dialog underneath it.
                navController.navigateUp()
                navController.onSuccessfulIdentification(moDataHolder)
            }

            is GenericState.Error -> navController.onIdentificationError(IdentificationError.Technical)

            else -> {
                // Among the remaining states only the ItsmeRejected marker navigates; any other
                // state renders nothing.
                if (loadingState == ItsMeViewModel.ItsmeRejected) {
                    navController.onIdentificationError(IdentificationError.ItsmeRejected)
                }
            }
        }
    }
}

private fun NavGraphBuilder.addMissingInfo(
    moDataHolder: MODataHolder,
    navController: NavController,
) {
    composable(MODestination.MissingInfo.route) {
        // The edit data is built from the holder once, when this screen first composes; later
        // holder changes are not reflected in the form.
        val orderData = remember {
            moDataHolder.getOrderEditData(
                OrderEditData.UseCase.MissingInfo,
                null
            )
        }

        OrderEdit(
            orderEditData = orderData,
            navigateUp = { navController.navigateUp() },
            openFaq = { navController.openFaq() },
            editPlan = {},
        ) { data ->
            moDataHolder.setOrderData(data)
            navController.onSuccessfulIdentification(moDataHolder)
        }
    }
}

/**
 * Removes the manual identification and method selection screens, each including itself; a pop
 * whose route is not on the back stack does nothing. Method selection is then pushed with the
 * error, so it replaces the old selection screen instead of stacking on it.
 */
fun NavController.onIdentificationError(error: IdentificationError) {
    popBackStack(
        route = MODestination.ManualIdentification.route,
        inclusive = true,
    )
    popBackStack(
        route = MODestination.IdentificationMethodSelection.route,
        inclusive = true,
    )
    navigate(
        MODestination.IdentificationMethodSelection.createRoute(
            error = error
        )
    )
}

/**
 * Opens itsme with the authentication address the backend gives: in the itsme app when it is
 * installed, else in the browser. The launch dialog is closed either way; a failure is alerted.
 */
internal suspend fun Context.launchItsmeFlow(
    navController: NavController,
    getEnvironmentUseCase: GetEnvironmentUseCase,
    itsMeViewModel: ItsMeViewModel,
    alertManager: AlertManager,
) {
    try {
        // getAuthenticationUrl may fail; any exception other than cancellation is logged and shown
        // as a generic error alert.
        val uri = itsMeViewModel.getAuthenticationUrl()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // setPackage pins the intent to the itsme app. Without it, Android picks any handler for
        // the URI, such as a browser.
        if (isItsmeInstalled(getEnvironmentUseCase.execute())) {
            intent.setPackage(getString(R.string.itsme_packagename))
        }
        startActivity(intent)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ExceptionLogger.logException(e)
        alertManager.postErrorBottomAlert(
            title = Text.fromStringRes(R.string.core_error_generic_title),
            body = Text.fromStringRes(R.string.core_error_generic_body),
        )
    }
    // Runs after both success and a handled failure, closing the launch dialog.
    navController.popBackStack()
}
