/*
 * Builds the navigation graph of the SIM swap flow and decides, for each screen, where its buttons
 * lead and which entries leave the back stack. SimSwapNavigation registers the destinations on one
 * NavHost, and each add extension wires one screen's callbacks to navigate calls. Most of those
 * calls pop the current entry inclusively, so the stack holds little more than the live step. The
 * msisdn and the JSON activation data travel as route arguments, read back through getMsisdn and
 * getActivationData, while an activation failure returns to the steps screen through its
 * savedStateHandle. Leaving goes through the exit confirmation dialog, and success clears the
 * whole graph before the final confirmation.
 */
package co.selrania.base.esim.swap

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.Navigation
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import co.selrania.base.R
import co.selrania.base.core.navigation.MyBaseUris
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.esim.ESimService
import co.selrania.base.esim.SimTypeSelection
import co.selrania.base.esim.activation.ActivationConfirmation
import co.selrania.base.esim.activation.ActivationSteps
import co.selrania.base.esim.activation.ESimActivationError
import co.selrania.base.esim.activation.ESimSwapActivationDialog
import co.selrania.base.esim.activation.model.ESimSwapActivationData
import co.selrania.base.esim.compatibility.ESimCompatibleConfirmation
import co.selrania.base.esim.compatibility.ESimIncompatibleError
import co.selrania.base.esim.compatibility.ESimSwapReadyForActivationView
import co.selrania.base.esim.order.ESimOrderError
import co.selrania.base.esim.order.ESimSwapOrderDialog
import co.selrania.base.esim.order.OrderConfirmation
import co.selrania.base.esim.order.OrderError
import co.selrania.base.esim.smsverification.SmsVerification
import co.selrania.base.ui.compose.components.dialog.ExitFlowConfirmationDialogContent
import org.koin.androidx.compose.inject
import org.koin.core.parameter.parametersOf

/**
 * startDestinationRoute must equal one of the route strings registered below exactly, including
 * any msisdn or activation data already built into it. msisdn and activationData are fixed into
 * the SimTypeSelection, ESimCompatibleConfirmation and SmsVerification routes once, when the graph
 * is built.
 */
@Composable
fun SimSwapNavigation(
    msisdn: String,
    activationData: ESimSwapActivationData?,
    startDestinationRoute: String,
    navController: NavHostController,
) {
    NavHost(
        navController = navController,
        startDestination = startDestinationRoute,
    ) {
        addSimTypeSelection(navController = navController, msisdn = msisdn)
        addESimCompatibleConfirmation(navController = navController, msisdn = msisdn)
        addESimSwapReadyForActivationView(navController = navController)
        addESimIncompatibleError(navController = navController)
        addEmailInput(navController = navController)
        addSmsVerification(
            navController = navController,
            msisdn = msisdn,
            activationData = activationData,
        )
        addOrderDialog(navController = navController)
        addOrderError(navController = navController)
        addOrderConfirmation(navController = navController)
        addActivationSteps(navController = navController)
        addActivationDialog(navController = navController)
        addActivationConfirmation(navController = navController)
        addExitFlowConfirmationDialog(navController = navController)
    }
}

/**
 * Registered under the concrete route string for this msisdn rather than a pattern, so every
 * navigate or popUpTo aimed at it rebuilds the string from the same msisdn.
 */
private fun NavGraphBuilder.addSimTypeSelection(
    navController: NavController,
    msisdn: String,
) {
    composable(route = SimSwapDestination.SimTypeSelection.createRoute(msisdn)) {
        val context = LocalContext.current
        // Resolved lazily from Koin with the composition's context as its parameter, so the
        // service is first touched when the eSIM option is clicked.
        val eSimService by inject<ESimService> { parametersOf(context) }

        // Choosing a physical SIM ends the flow by finishing the host activity, which does nothing
        // when the context isn't an Activity. Up opens the exit dialog over the selection, which
        // stays beneath it.
        SimTypeSelection(
            onESimClick = {
                if (eSimService.isDeviceESimCompatible()) {
                    navController.navigate(
                        SimSwapDestination.ESimCompatibleConfirmation.createRoute(msisdn),
                    ) {
                        popUpTo(
                            route = SimSwapDestination.SimTypeSelection.createRoute(msisdn),
                        ) {
                            inclusive = true
                        }
                    }
                } else {
                    // An incompatible device gets the error pushed on top without a pop, so the
                    // selection stays underneath. Because the error later pops itself before
                    // opening the exit dialog, cancelling that dialog lands back on the selection.
                    navController.navigate(route = SimSwapDestination.ESimIncompatibleError.route)
                }
            },
            onPhysicalSimClick = {
                (context as? Activity)?.finish()
            },
            navigateUp = {
                navController.navigate(route = SimSwapDestination.ExitFlowConfirmationDialog.route)
            },
        )
    }
}

private fun NavGraphBuilder.addESimCompatibleConfirmation(
    navController: NavController,
    msisdn: String,
) {
    composable(route = SimSwapDestination.ESimCompatibleConfirmation.createRoute(msisdn)) {
        // Continue swaps the confirmation for the ready view; up asks whether to leave the flow, as
        // the other screens' close does.
        ESimCompatibleConfirmation(
            onContinueClick = {
                navController.navigate(
                    SimSwapDestination.ESimReadyForActivationView.createRoute(msisdn),
                ) {
                    // Removes the confirmation by its own concrete route, so back from the ready
                    // view can't show it again.
                    popUpTo(
                        route = SimSwapDestination.ESimCompatibleConfirmation.createRoute(msisdn),
                    ) {
                        inclusive = true
                    }
                }
            },
            navigateUp = {
                navController.navigate(route = SimSwapDestination.ExitFlowConfirmationDialog.route)
            },
        )
    }
}

private fun NavGraphBuilder.addESimSwapReadyForActivationView(
    navController: NavController,
) {
    // Registered under the route pattern, so the msisdn comes from the entry's arguments. remember
    // keeps the first value read while this entry stays composed.
    composable(route = SimSwapDestination.ESimReadyForActivationView.route) { backStackEntry ->
        val msisdn = remember { backStackEntry.getMsisdn() }

        // A customer without an email address goes through EmailInput first; one with an address
        // goes straight to SMS verification.
        ESimSwapReadyForActivationView(
            msisdn = msisdn,
            onContinueClick = { blank ->
                if (blank) {
                    navController.navigate(route = SimSwapDestination.EmailInput.createRoute(msisdn)) {
                        popUpTo(
                            route = SimSwapDestination.ESimReadyForActivationView.createRoute(
                                msisdn = msisdn,
                            ),
                        ) {
                            inclusive = true
                        }
                    }
                } else {
                    navController.navigate(
                        route = SimSwapDestination.SmsVerification.createRoute(
                            msisdn = msisdn,
                            activationData = null,
                        ),
                    ) {
                        popUpTo(route = SimSwapDestination.ESimReadyForActivationView.route) {
                            inclusive = true
                        }
                    }
                }
            },
            navigateUp = {
                navController.navigate(route = SimSwapDestination.ExitFlowConfirmationDialog.route) {
                    // The ready view leaves the stack before the exit dialog opens, so cancelling
                    // the dialog goes up to whatever was below the ready view, not back to it.
                    popUpTo(
                        route = SimSwapDestination.ESimReadyForActivationView.route,
                    ) {
                        inclusive = true
                    }
                }
            },
        )
    }
}

private fun NavGraphBuilder.addESimIncompatibleError(
    navController: NavController,
) {
    // In this graph only SimTypeSelection leads here, and the screen's sole action is asking about
    // leaving.
    composable(route = SimSwapDestination.ESimIncompatibleError.route) {
        ESimIncompatibleError(
            navigateUp = {
                navController.navigate(route = SimSwapDestination.ExitFlowConfirmationDialog.route) {
                    // Popping the error first means a cancelled exit returns to SimTypeSelection,
                    // which the error was pushed over.
                    popUpTo(route = SimSwapDestination.ESimIncompatibleError.route) {
                        inclusive = true
                    }
                }
            },
        )
    }
}

private fun NavGraphBuilder.addEmailInput(navController: NavController) {
    // The msisdn is read from this entry's arguments at click time, so the screen itself needs
    // nothing but the controller.
    composable(route = SimSwapDestination.EmailInput.route) { backStackEntry ->
        EmailInput(
            onContinueClick = {
                navController.navigate(
                    SimSwapDestination.SmsVerification.createRoute(
                        msisdn = backStackEntry.getMsisdn(),
                        activationData = null,
                    ),
                ) {
                    // EmailInput is replaced by verification, so nothing that pops verification
                    // can reopen the email step.
                    popUpTo(
                        route = SimSwapDestination.EmailInput.route,
                    ) {
                        inclusive = true
                    }
                }
            },
            navigateUp = {
                navController.navigate(route = SimSwapDestination.ExitFlowConfirmationDialog.route) {
                    popUpTo(
                        route = SimSwapDestination.EmailInput.route,
                    ) {
                        inclusive = true
                    }
                }
            },
        )
    }
}

private fun NavGraphBuilder.addSmsVerification(
    navController: NavController,
    msisdn: String,
    activationData: ESimSwapActivationData?,
) {
    // This route is built once, from the msisdn and activationData given to SimSwapNavigation. The
    // popUpTo below rebuilds it with the same values so the two strings match. Without activation
    // data (the swap's own way in) the argument is left out, so it may be null.
    composable(
        route = SimSwapDestination.SmsVerification.createRoute(msisdn, activationData),
        arguments = listOf(
            navArgument("activation-data") { type = NavType.StringType; nullable = true },
        ),
    ) {
        val context = LocalContext.current

        // Shared by the close button and the system back button, so both open the exit dialog
        // instead of popping verification.
        val onCloseClick = {
            navController.navigate(
                route = SimSwapDestination.ExitFlowConfirmationDialog.route,
            )
        }
        // Intercepts system back while this entry is composed. Without it, back would simply pop
        // verification and skip the exit question.
        BackHandler(
            onBack = remember(onCloseClick) {
                {
                    onCloseClick()
                }
            },
        )
        // The support action ends the whole flow by finishing the host activity. Success moves on
        // to the order dialog and drops verification from the stack.
        SmsVerification(
            msisdn = msisdn,
            onCloseClick = onCloseClick,
            onSupportClick = {
                (context as? Activity)?.finish()
            },
            onSmsVerificationSuccess = {
                navController.navigate(
                    route = SimSwapDestination.Order.createRoute(
                        msisdn = msisdn,
                    ),
                ) {
                    popUpTo(
                        route = SimSwapDestination.SmsVerification.createRoute(
                            msisdn = msisdn,
                            activationData = activationData,
                        ),
                    ) {
                        inclusive = true
                    }
                }
            },
        )
    }
}

private fun NavGraphBuilder.addOrderDialog(navController: NavController) {
    // The order runs in a dialog destination. Both of its outcomes replace the dialog, so it is
    // gone from the stack after either a submission or a failure.
    dialog(
        route = SimSwapDestination.Order.route,
    ) { backStackEntry ->
        val msisdn = backStackEntry.getMsisdn()

        // onOrderSubmitted hands over the activation data, which travels in the OrderConfirmation
        // route as JSON that getActivationData decodes later. onError turns the exception into an
        // ESimOrderError through fromException, so only the enum goes into the route.
        ESimSwapOrderDialog(
            msisdn = msisdn,
            onOrderSubmitted = { activationData ->
                navController.navigate(
                    route = SimSwapDestination.OrderConfirmation.createRoute(
                        msisdn = msisdn,
                        activationData = activationData,
                    ),
                ) {
                    popUpTo(
                        route = SimSwapDestination.Order.route,
                    ) {
                        inclusive = true
                    }
                }
            },
            onError = { error ->
                navController.navigate(
                    route = SimSwapDestination.OrderError.createRoute(
                        msisdn = msisdn,
                        error = ESimOrderError.fromException(error),
                    ),
                ) {
                    popUpTo(
                        route = SimSwapDestination.Order.route,
                    ) {
                        inclusive = true
                    }
                }
            },
        )
    }
}

private fun NavGraphBuilder.addOrderError(navController: NavController) {
    // The error arrives as an enum name string. valueOf throws IllegalArgumentException for an
    // unknown name, and requireNotNull throws when the argument is absent, so this screen never
    // renders without a valid error.
    composable(
        route = SimSwapDestination.OrderError.route,
        arguments = listOf(
            navArgument("error") { type = NavType.StringType },
        ),
    ) { backStackEntry ->
        val errorArgument = requireNotNull(
            value = backStackEntry.arguments?.getString("error")?.let { errorString ->
                ESimOrderError.valueOf(errorString)
            },
        )

        // Retry reopens the order dialog for the same msisdn and pops this error screen. A second
        // failure therefore shows one fresh error screen instead of stacking two.
        OrderError(
            error = errorArgument,
            retry = {
                navController.navigate(
                    route = SimSwapDestination.Order.createRoute(
                        msisdn = backStackEntry.getMsisdn(),
                    ),
                ) {
                    // If the entry's destination has no route, return@navigate only leaves the
                    // options lambda. The navigation still happens, but nothing is popped.
                    popUpTo(route = backStackEntry.destination.route ?: return@navigate) {
                        inclusive = true
                    }
                }
            },
            navigateUp = {
                navController.navigate(route = SimSwapDestination.ExitFlowConfirmationDialog.route) {
                    popUpTo(
                        route = SimSwapDestination.OrderError.route,
                    ) {
                        inclusive = true
                    }
                }
            },
        )
    }
}

private fun NavGraphBuilder.addOrderConfirmation(
    navController: NavController,
) {
    // Only entries whose route carries activation data can show here, since getActivationData
    // throws when it is missing.
    composable(
        route = SimSwapDestination.OrderConfirmation.route,
        arguments = listOf(navArgument("activation-data") { type = NavType.StringType }),
    ) { backStackEntry ->
        val activationData = getActivationData(backStackEntry)
        // Shows the PIN from the activation data, and continue forwards the same data to
        // ActivationSteps.
        OrderConfirmation(
            pinCode = activationData.pinCode,
            onContinueClick = {
                navController.navigate(
                    SimSwapDestination.ActivationSteps.createRoute(
                        msisdn = backStackEntry.getMsisdn(),
                        activationData = activationData,
                    ),
                ) {
                    // Same fallback as in OrderError: a null route skips the pop but not the
                    // navigation.
                    popUpTo(route = backStackEntry.destination.route ?: return@navigate) {
                        inclusive = true
                    }
                }
            },
            navigateUp = {
                navController.navigate(route = SimSwapDestination.ExitFlowConfirmationDialog.route) {
                    popUpTo(
                        route = SimSwapDestination.OrderConfirmation.route,
                    ) {
                        inclusive = true
                    }
                }
            },
        )
    }
}

private fun NavGraphBuilder.addActivationSteps(
    navController: NavController,
) {
    // The error shown comes from this entry's savedStateHandle under the key "error", which the
    // activation dialog writes when activation fails. It starts as null, and any non-null name is
    // mapped with ESimActivationError.valueOf, which throws for an unknown name.
    composable(
        route = SimSwapDestination.ActivationSteps.route,
        arguments = listOf(
            navArgument("activation-data") { type = NavType.StringType },
        ),
    ) { backStackEntry ->
        val error = backStackEntry
            .savedStateHandle
            .getStateFlow<String?>(key = "error", initialValue = null)
            .collectAsState()
            .value
            ?.let { ESimActivationError.valueOf(it) }

        // getActivationData remembers the decoded value per JSON string, so recompositions driven
        // by the error flow don't decode it again.
        val activationData = getActivationData(backStackEntry)

        // Continue pushes the activation dialog on top without a pop. The dialog relies on this,
        // because after popping itself it expects this entry to be current so it can hand back an
        // error. The debug skip bypasses the dialog and takes the success path directly.
        ActivationSteps(
            pinCode = activationData.pinCode,
            error = error,
            onContinueClick = {
                // Set to null, not removed: removing the key drops the flow this screen collects,
                // so the next error would never reach it.
                backStackEntry.savedStateHandle["error"] = null
                navController.navigate(
                    route = SimSwapDestination.Activation.createRoute(
                        msisdn = backStackEntry.getMsisdn(),
                        activationData = activationData,
                    ),
                )
            },
            onDebugSkipClick = {
                navController.onActivationSuccess(
                    msisdn = backStackEntry.getMsisdn(),
                    activationData = activationData,
                )
            },
            navigateUp = {
                navController.navigate(route = SimSwapDestination.ExitFlowConfirmationDialog.route) {
                    popUpTo(
                        route = SimSwapDestination.ActivationSteps.route,
                    ) {
                        inclusive = true
                    }
                }
            },
        )
    }
}

private fun NavGraphBuilder.addActivationDialog(
    navController: NavController,
) {
    // Back presses and outside taps are both disabled, so the dialog leaves the stack through its
    // onSuccess or onError handlers.
    dialog(
        route = SimSwapDestination.Activation.route,
        arguments = listOf(
            navArgument("activation-data") { type = NavType.StringType },
        ),
        dialogProperties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    ) { backStackEntry ->
        val activationData = getActivationData(backStackEntry)
        // In onError the pop must come before the write. Only once the dialog is gone is
        // currentBackStackEntry the ActivationSteps entry, and the error is stored by enum name,
        // the form that screen parses with valueOf.
        ESimSwapActivationDialog(
            activationCode = activationData.activationCode,
            onSuccess = {
                navController.onActivationSuccess(
                    msisdn = backStackEntry.getMsisdn(),
                    activationData = activationData,
                )
            },
            onError = { error ->
                navController.popBackStack()
                // Hands the error to the activation steps screen below the dialog
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    key = "error",
                    value = error.name,
                )
            },
        )
    }
}

// Clears the whole flow from the back stack before showing the confirmation
private fun NavController.onActivationSuccess(
    msisdn: String,
    activationData: ESimSwapActivationData,
) {
    // The popUpTo targets the graph's own id inclusively, so the start destination goes too. For
    // example, a stack of ActivationSteps under the Activation dialog becomes just
    // ActivationConfirmation, and back from it can't reach any earlier step.
    navigate(
        SimSwapDestination.ActivationConfirmation.createRoute(
            msisdn = msisdn,
            activationData = activationData,
        ),
    ) {
        graph.id.let { graphId ->
            popUpTo(graphId) {
                inclusive = true
            }
        }
    }
}

private fun NavGraphBuilder.addActivationConfirmation(
    navController: NavController,
) {
    // Reads the same activation data as the earlier steps to show both PIN and PUK.
    composable(
        route = SimSwapDestination.ActivationConfirmation.route,
        arguments = listOf(
            navArgument("activation-data") { type = NavType.StringType },
        ),
    ) { backStackEntry ->
        val activationData = getActivationData(backStackEntry)
        // Done finishes the host activity. SIM details looks up the activity's own NavController
        // for R.id.navHost, outside this NavHost, and navigates it to the MyBaseUris.SIM_INFO deep
        // link. Both do nothing when the controller's context isn't an Activity.
        ActivationConfirmation(
            pinCode = activationData.pinCode,
            pukCode = activationData.pukCode,
            onDoneClick = {
                (navController.context as? Activity)?.finish()
            },
            onSimDetailsClick = {
                (navController.context as? Activity)?.let { activity ->
                    Navigation.findNavController(activity, R.id.navHost).navigate(Uri.parse(MyBaseUris.SIM_INFO))
                }
            },
        )
    }
}

private fun NavGraphBuilder.addExitFlowConfirmationDialog(
    navController: NavController,
) {
    // Shown over whichever screen opened it. Cancel uses navigateUp, which pops the dialog and
    // returns to the entry beneath, so screens that popped themselves before opening it are not
    // restored. Confirm finishes the host activity.
    dialog(
        route = SimSwapDestination.ExitFlowConfirmationDialog.route,
    ) {
        ExitFlowConfirmationDialogContent(
            onCancelExitFlow = {
                navController.navigateUp()
            },
            onConfirmExitFlow = {
                (navController.context as? Activity)?.finish()
            },
        )
    }
}

/**
 * Callers' routes must carry an msisdn argument. checkNotNull throws IllegalStateException when it
 * is absent, so a route built without it fails at read time.
 */
private fun NavBackStackEntry.getMsisdn(): String =
    checkNotNull(arguments?.getString("msisdn"))

/**
 * Decodes the activation-data argument with the shared myBaseJson instance. remember, keyed on the
 * raw string, keeps the decoded object across recompositions and decodes again only when the
 * string changes. Missing data throws IllegalStateException through checkNotNull, and malformed
 * JSON fails inside decodeFromString. Being composable, it is called from destination content, not
 * from click callbacks.
 */
@Composable
private fun getActivationData(
    backStackEntry: NavBackStackEntry,
): ESimSwapActivationData {
    val encodedJson = backStackEntry.arguments?.getString("activation-data")
    return remember(encodedJson) {
        checkNotNull(
            encodedJson?.let { json ->
                myBaseJson.decodeFromString(ESimSwapActivationData.serializer(), json)
            },
        )
    }
}
