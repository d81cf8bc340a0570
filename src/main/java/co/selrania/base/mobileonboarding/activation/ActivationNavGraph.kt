/*
 * Builds the nested navigation graph for SIM activation in mobile onboarding, from SIM data input
 * through port-in details, voucher entry, physical activation polling and the eSIM PIN and
 * activation steps to the confirmation screen. Every destination shares one MODataHolder: earlier
 * screens write order, SIM and port-in data into it, and later screens read it back, often through
 * checkNotNull, so they must be reached in the order the navigation callbacks set up. Routing
 * depends on flow type, SIM type, order type and port-in account type, and onPortInDataConfirmed
 * is the common branch point. Helper extensions build the activation request and the confirmation
 * data, and report activation outcomes to analytics.
 */
package co.selrania.base.mobileonboarding.activation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.api.authentication.Session
import co.selrania.base.api.authentication.SessionState
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.navigation.getAndSetInitialNavigationFlag
import co.selrania.base.data.models.mobile.MOPortInAccountType
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.mobile.SimActivationRequestData
import co.selrania.base.data.models.product.ProductCategory
import co.selrania.base.esim.activation.ESimActivationError
import co.selrania.base.esim.swap.SimType
import co.selrania.base.core.navigation.MyBaseUris
import co.selrania.base.mobileonboarding.navigation.openFaq
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.activation.confirmation.SimActivationConfirmation
import co.selrania.base.mobileonboarding.activation.confirmation.SimActivationConfirmationData
import co.selrania.base.mobileonboarding.activation.esim.ESimActivationDialog
import co.selrania.base.mobileonboarding.activation.esim.ESimActivationSteps
import co.selrania.base.mobileonboarding.activation.esim.ESimPinConfirmation
import co.selrania.base.mobileonboarding.activation.input.SimActivationInput
import co.selrania.base.mobileonboarding.activation.input.SimActivationInputError
import co.selrania.base.mobileonboarding.activation.input.SimActivationInputPrefillValues
import co.selrania.base.mobileonboarding.activation.input.portin.SimActivationPortInSimNumberInput
import co.selrania.base.mobileonboarding.activation.input.portin.SimActivationPortInTypeSelection
import co.selrania.base.mobileonboarding.activation.voucher.SimActivationVoucherInput
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethod
import co.selrania.base.mobileonboarding.navigation.MODestination
import co.selrania.base.mobileonboarding.navigation.pop
import co.selrania.base.mobileonboarding.topup.addTopUpGraph
import co.selrania.base.ui.compose.components.loading.LoadingDialogContent
import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel

/**
 * Registers the activation screens as a nested graph that starts at the SIM data input, so
 * navigating to the graph's route opens that screen first. The top-up graph is nested inside this
 * graph.
 */
internal fun NavGraphBuilder.addActivationGraph(
    moDataHolder: MODataHolder,
    navController: NavController,
) {
    navigation(
        startDestination = MODestination.SimActivationInput.route,
        route = MODestination.ActivationGraph.route,
    ) {
        addSimActivationInput(
            moDataHolder = moDataHolder,
            navController = navController,
        )

        addSimActivationLoadingDialog(
            moDataHolder = moDataHolder,
            navController = navController,
        )

        addTopUpGraph(
            moDataHolder = moDataHolder,
            navController = navController,
        )

        addSimActivationVoucherInput(
            moDataHolder = moDataHolder,
            navController = navController,
        )

        addSimActivationPortInTypeSelection(
            moDataHolder = moDataHolder,
            navController = navController,
        )

        addSimActivationPortInSimNumberInput(
            moDataHolder = moDataHolder,
            navController = navController,
        )

        addSimActivationConfirmation(
            moDataHolder = moDataHolder,
            navController = navController,
        )

        addESimPinConfirmation(
            moDataHolder = moDataHolder,
            navController = navController,
        )

        addESimActivationSteps(
            moDataHolder = moDataHolder,
            navController = navController,
        )

        addESimActivationDialog(
            moDataHolder = moDataHolder,
            navController = navController,
        )
    }
}

private fun NavGraphBuilder.addSimActivationInput(
    moDataHolder: MODataHolder,
    navController: NavController,
) {
    // Opening the activation URI enters at this screen, so the arguments below may come from the
    // link or be absent.
    val deepLinks = listOf(
        navDeepLink { uriPattern = MyBaseUris.MO_ACTIVATION },
    )
    composable(
        route = MODestination.SimActivationInput.route,
        arguments = listOf(
            navArgument("m") {
                // All four arguments are nullable strings, so the screen can open with no prefill
                // values and no error when they are missing.
                type = NavType.StringType
                nullable = true
            },
            navArgument("o") {
                type = NavType.StringType
                nullable = true
            },
            navArgument("s") {
                type = NavType.StringType
                nullable = true
            },
            navArgument("error") {
                type = NavType.StringType
                nullable = true
            },
        ),
        deepLinks = deepLinks,
    ) { navBackStackEntry ->
        val flowType = LocalMOFlowType.current
        // The result of this call on the back stack entry decides whether the input screen plays
        // its enter animation.
        val isInitialNavigation = navBackStackEntry.getAndSetInitialNavigationFlag()
        val selectedOrderType = moDataHolder.orderType
        // Argument o holds the order number, m the msisdn and s the SIM number; any of them can be
        // null.
        val simActivationPrefillValues = SimActivationInputPrefillValues(
            orderNumber = navBackStackEntry.arguments?.getString("o"),
            msisdn = navBackStackEntry.arguments?.getString("m"),
            simNumber = navBackStackEntry.arguments?.getString("s"),
        )

        // The error argument is consumed once so it isn't shown again on recomposition
        val error = remember(navBackStackEntry.arguments) {
            // The block is keyed on the arguments bundle, so it reruns only when the entry's
            // bundle object changes. A missing error argument yields null, and a present code is
            // mapped to the error by name through valueOf.
            var simActivationInputError: SimActivationInputError? = null
            navBackStackEntry.arguments?.let { bundle ->
                bundle.pop<String>("error")?.let { errorCode ->
                    simActivationInputError = SimActivationInputError.valueOf(errorCode)
                }
            }
            simActivationInputError
        }

        SimActivationInput(
            type = selectedOrderType,
            doEnterAnimation = isInitialNavigation,
            prefillValues = simActivationPrefillValues,
            error = error,
            navigateUp = { navController.navigateUp() },
            openFaq = { navController.openFaq() },
            onSimDataValidated = { orderNumber, msisdn, simNumber, orderType, productCategory ->
                moDataHolder.setSimActivationData(
                    orderType = orderType,
                    productCategory = productCategory,
                    msisdn = msisdn,
                    simNumber = simNumber,
                    orderNumber = orderNumber,
                )
                if (orderType == OrderType.PortIn) {
                    // Port-in orders still need the old account type, and possibly the old SIM
                    // number, before activation, so they go to the type selection first.
                    navController.navigate(MODestination.SimActivationPortInTypeSelection.route)
                } else {
                    // Other order types skip the port-in details. A null SIM type in the holder is
                    // treated as physical here.
                    navController.onPortInDataConfirmed(flowType, moDataHolder.simType ?: SimType.PHYSICAL)
                }
            },
        )
    }
}

/**
 * This is the shared next step once all SIM and port-in data is collected, and it is also used for
 * orders without port-in. The grey channel goes to the summary at the Activation step whatever the
 * SIM type. Online physical SIMs go to the polling dialog. Online eSIMs go to the PIN
 * confirmation, then the steps screen, then the activation dialog.
 */
internal fun NavController.onPortInDataConfirmed(
    flowType: MOFlowType,
    simType: SimType,
) {
    when (flowType) {
        MOFlowType.GreyChannel -> {
            navigate(MODestination.Summary.createRoute(MOFlowStep.Activation))
        }

        MOFlowType.Online -> when (simType) {
            SimType.PHYSICAL -> {
                navigate(MODestination.SimActivationLoadingDialog.route)
            }

            SimType.ESIM -> {
                // Go to ESIM Confirmation screen first
                navigate(MODestination.ESimPinConfirmation.route)
            }
        }
    }
}

private fun NavGraphBuilder.addSimActivationVoucherInput(
    moDataHolder: MODataHolder,
    navController: NavController,
) {
    composable(
        route = MODestination.SimActivationVoucherInput.route,
        arguments = listOf(
            navArgument("error") {
                // The Boolean flag defaults to false, so the screen shows the invalid-code error
                // only when a route sets it to true.
                type = NavType.BoolType
                defaultValue = false
            },
        ),
    ) { navBackStackEntry ->
        val voucherCode = moDataHolder.voucherCode
        val hasError = navBackStackEntry.arguments?.getBoolean("error") ?: false

        // On a validated code, the code is stored and the voucher screen is popped before order
        // creation opens. Order creation therefore takes the voucher screen's place, and going
        // back from it does not return to voucher input.
        SimActivationVoucherInput(
            voucherCodeParam = voucherCode,
            invalidVoucherCodeError = hasError,
            onVoucherCodeValidated = { code ->
                moDataHolder.setVoucherCode(code)
                navController.popBackStack()
                // the voucher is the shop's last step: the order is made with it
                navController.navigate(MODestination.OrderCreationLoadingDialog.createRoute())
            },
            navigateUp = { navController.popBackStack() },
            openFaq = { navController.openFaq() },
        )
    }
}

/**
 * Shows a loading dialog while the physical SIM activation is polled, then either opens the
 * confirmation or shows an alert and closes, based on the polling result.
 */
private fun NavGraphBuilder.addSimActivationLoadingDialog(
    moDataHolder: MODataHolder,
    navController: NavController,
) {
    dialog(
        route = MODestination.SimActivationLoadingDialog.route,
    ) {
        val viewModel: SimActivationViewModel by viewModel()
        val alertManager: AlertManager by inject()
        val myBaseAnalytics: MyBaseAnalytics by inject()
        val flowType = LocalMOFlowType.current

        // The effect is keyed on a constant, so it starts once when the dialog enters composition
        // and recomposition does not restart it.
        LaunchedEffect(true) {
            val orderNumber = moDataHolder.orderNumber

            when {
                orderNumber != null && flowType == MOFlowType.Online -> {
                    // This throws if the holder lacks the activation data. The same object is
                    // passed as both the polling data and the activation data.
                    val requestData = moDataHolder.getSimActivationRequestDataOrThrow()

                    // The returned SimActivationFlow decides between opening the confirmation and
                    // showing an alert and going back.
                    viewModel.startSimActivationPolling(
                        poolingData = requestData,
                        orderNumber = orderNumber,
                        activationRequestData = requestData,
                    ).let { flow ->
                        when (flow) {
                            SimActivationFlow.Finish -> {
                                myBaseAnalytics.trackSimActivation(
                                    isSuccess = true,
                                    flowType = flowType,
                                    portInType = moDataHolder.portInType,
                                )
                                // The dialog is popped before navigating, so the confirmation
                                // replaces it and back does not reopen the polling dialog.
                                navController.popBackStack()
                                navController.navigate(MODestination.SimActivationConfirmation.route)
                            }

                            is SimActivationFlow.Failure -> {
                                // Prepaid activation failures and unknown failures are tracked as
                                // failed. A port-in failure only shows its alert.
                                when (flow) {
                                    is SimActivationFlow.Failure.PrepaidActivation -> {
                                        myBaseAnalytics.trackSimActivation(
                                            isSuccess = false,
                                            flowType = flowType,
                                            portInType = moDataHolder.portInType,
                                        )
                                        // The generic error alert is shown with its body replaced
                                        // by the message carried in the failure.
                                        alertManager.triggerUnexpectedErrorAlert {
                                            it.copy(
                                                body = flow.errorMessage,
                                            )
                                        }
                                    }

                                    is SimActivationFlow.Failure.PortIn -> {
                                        alertManager.triggerActivationFailedAlert(isPortIn = true)
                                    }

                                    SimActivationFlow.Failure.Unknown -> {
                                        myBaseAnalytics.trackSimActivation(
                                            isSuccess = false,
                                            flowType = flowType,
                                            portInType = moDataHolder.portInType,
                                        )
                                        alertManager.triggerActivationFailedAlert(isPortIn = false)
                                    }
                                }

                                // DON'T clear MO data (needed for Retry)
                                navController.popBackStack()
                            }
                        }
                    }
                }

                // Two cases do nothing and leave the loading dialog open: online without an order
                // number, and the grey channel with one. Any other pair, such as the grey channel
                // with no order number, reaches the else branch and throws.
                orderNumber == null && flowType == MOFlowType.Online -> {
                    // Not handled without an order number
                }

                orderNumber != null && flowType == MOFlowType.GreyChannel -> {
                    // Not handled for the grey channel
                }

                else -> {
                    // this case should never be reached
                    throw IllegalStateException(
                        "Check for orderNumber and flowType failed. " +
                            "orderNumber: $orderNumber, MOFlowType: $flowType",
                    )
                }
            }
        }

        // This content shows for as long as the dialog stays on the back stack. The dialog closes
        // only when one of the branches above pops it.
        LoadingDialogContent(
            title = stringResource(R.string.mobileonboarding_activationterms_activation_loading_title),
            body = stringResource(R.string.mobileonboarding_activationterms_activation_loading_body),
        )
    }
}

/**
 * Reports online outcomes only; every other flow type returns at once. Without a port-in type,
 * trackMoLetsactivateyoursimNextclicked is sent with SUCCESS or FAILED. With one,
 * trackMoActivateyoursim123Nextclicked also gets an item name: Prepaid maps to OLDSIMCARD,
 * Subscription to OLDRESIDENTIAL and BusinessSubscription to OLDBUSINESS.
 */
private fun MyBaseAnalytics.trackSimActivation(
    isSuccess: Boolean,
    flowType: MOFlowType,
    portInType: MOPortInAccountType?,
) {
    if (flowType != MOFlowType.Online) return

    if (portInType == null) {
        trackMoLetsactivateyoursimNextclicked(
            if (isSuccess) {
                MyBaseAnalytics.MoLetsactivateyoursimNextclickedDigitaldataEventEventinfoEventstatus.SUCCESS
            } else {
                MyBaseAnalytics.MoLetsactivateyoursimNextclickedDigitaldataEventEventinfoEventstatus.FAILED
            },
        )
    } else {
        val eventStatus = if (isSuccess) {
            MyBaseAnalytics.MoActivateyoursim123NextclickedDigitaldataEventEventinfoEventstatus.SUCCESS
        } else {
            MyBaseAnalytics.MoActivateyoursim123NextclickedDigitaldataEventEventinfoEventstatus.FAILED
        }
        val itemName = when (portInType) {
            MOPortInAccountType.Prepaid -> MyBaseAnalytics.MoActivateyoursim123NextclickedDigitaldataEventAttributesItemname.OLDSIMCARD
            MOPortInAccountType.Subscription -> MyBaseAnalytics.MoActivateyoursim123NextclickedDigitaldataEventAttributesItemname.OLDRESIDENTIAL
            MOPortInAccountType.BusinessSubscription -> MyBaseAnalytics.MoActivateyoursim123NextclickedDigitaldataEventAttributesItemname.OLDBUSINESS
        }

        trackMoActivateyoursim123Nextclicked(
            eventStatus,
            itemName,
        )
    }
}

private fun NavGraphBuilder.addSimActivationPortInTypeSelection(
    moDataHolder: MODataHolder,
    navController: NavController,
) {
    composable(
        route = MODestination.SimActivationPortInTypeSelection.route,
    ) {
        // The values are remembered, so each is read once per entry. The checks throw
        // IllegalStateException if the screen is reached without a PortIn order, an msisdn or a
        // SIM type.
        val orderType = remember { moDataHolder.orderType }
        check(orderType == OrderType.PortIn) { "OrderType should be PortIn when navigating to the SIM activation port-in input screen." }
        val msisdn = checkNotNull(remember { moDataHolder.msisdn }) { "Msisdn shouldn't be null when navigating to the SIM activation port-in input screen." }
        val simType = remember { checkNotNull(moDataHolder.simType) }

        // A null accountNumber leaves any previously stored account number unchanged, because the
        // setter is only called when a number is given.
        SimActivationPortInTypeSelection(
            msisdn = msisdn,
            onPortInTypeSelected = { portInType, accountNumber ->
                moDataHolder.setPortInAccountType(portInType)
                accountNumber?.let { moDataHolder.setPortInAccountNumber(it) }
                if (portInType == MOPortInAccountType.BusinessSubscription) {
                    // Business subscriptions send an account number instead of an old SIM number,
                    // so they skip the SIM number input and go straight to the shared next step.
                    navController.onPortInDataConfirmed(moDataHolder.flowType, simType)
                } else {
                    navController.navigate(MODestination.SimActivationPortInSimNumberInput.route)
                }
            },
            navigateUp = { navController.popBackStack() },
            openFaq = { navController.openFaq() },
        )
    }
}

/**
 * This screen is reached only for Prepaid or Subscription port-ins; the check throws on every
 * composition if the stored type is BusinessSubscription. The input is prefilled with any
 * previously stored port-in SIM number.
 */
private fun NavGraphBuilder.addSimActivationPortInSimNumberInput(
    moDataHolder: MODataHolder,
    navController: NavController,
) {
    composable(
        route = MODestination.SimActivationPortInSimNumberInput.route,
    ) {
        check(moDataHolder.portInType != MOPortInAccountType.BusinessSubscription)
        val simType = remember { checkNotNull(moDataHolder.simType) }

        SimActivationPortInSimNumberInput(
            simNumberParam = moDataHolder.portInSimNumber,
            onSimNumberConfirmed = { simNumber ->
                moDataHolder.setPortInSimNumber(simNumber)
                navController.onPortInDataConfirmed(moDataHolder.flowType, simType)
            },
            navigateUp = { navController.popBackStack() },
            openFaq = { navController.openFaq() },
        )
    }
}

private fun NavGraphBuilder.addSimActivationConfirmation(
    moDataHolder: MODataHolder,
    navController: NavController,
) {
    composable(
        route = MODestination.SimActivationConfirmation.route,
    ) {
        val session: Session by inject()
        // A customer counts as active when the session is not unauthenticated and identification
        // used Login. This decides both the confirmation content and where Continue leads.
        val isActiveCustomer = remember {
            session.state != SessionState.UNAUTHENTICATED && moDataHolder.identificationMethod == IdentificationMethod.Login
        }
        // The confirmation data is built while the holder still has its data. Because it is
        // remembered, the clear on the next line does not change what the screen shows.
        val confirmationData = remember { moDataHolder.getSimActivationConfirmationData(isActiveCustomer) }
        // This runs on every composition of the screen, so after the first one the holder stays
        // empty while the remembered values above stay in use.
        moDataHolder.clear()

        SimActivationConfirmation(
            data = confirmationData,
            onContinueClick = {
                if (isActiveCustomer) {
                    // Active customers leave by popping everything up to and including the
                    // controller's current graph. Others continue to intent selection.
                    navController.popBackStack(navController.graph.id, inclusive = true)
                } else {
                    navController.navigate(MODestination.IntentSelection.route)
                }
            },
        )
    }
}

/**
 * Shows the eSIM PIN stored in the holder, and checkNotNull throws if none was stored. Continue
 * leads to the activation steps.
 */
private fun NavGraphBuilder.addESimPinConfirmation(
    navController: NavController,
    moDataHolder: MODataHolder,
) {
    composable(
        route = MODestination.ESimPinConfirmation.route,
    ) {
        val pinCode = remember { checkNotNull(moDataHolder.eSimPinCode) }

        ESimPinConfirmation(
            pinCode = pinCode,
            onContinueClick = { navController.navigate(MODestination.ESimActivationSteps.route) },
            onFaqClick = { navController.openFaq() },
            navigateUp = { navController.popBackStack() },
        )
    }
}

private fun NavGraphBuilder.addESimActivationSteps(
    navController: NavController,
    moDataHolder: MODataHolder,
) {
    composable(
        route = MODestination.ESimActivationSteps.route,
    ) { navBackStackEntry ->
        // Set by the eSIM activation dialog when the activation fails
        val error by navBackStackEntry.savedStateHandle
            .getStateFlow<ESimActivationError?>("error", null)
            .collectAsStateWithLifecycle()
        // The PIN is remembered once and must be non-null, the same as on the PIN confirmation
        // screen.
        val pinCode = remember { checkNotNull(moDataHolder.eSimPinCode) }

        ESimActivationSteps(
            pinCode = pinCode,
            error = error,
            onContinueClick = {
                if (moDataHolder.eSimActivationCode != null) {
                    // Continue does nothing until the holder has an eSIM activation code, which
                    // the activation dialog requires.
                    navController.navigate(MODestination.ESimActivation.route)
                }
            },
            onDebugSkipClick = {},
            navigateUp = { navController.popBackStack() },
            onFaqClick = { navController.openFaq() },
        )
    }
}

/**
 * Runs the eSIM activation with the stored code and request data; both must be present, or the
 * dialog throws when first composed. Back presses and outside taps cannot dismiss the dialog, so
 * it closes only through the success or error callbacks.
 */
private fun NavGraphBuilder.addESimActivationDialog(
    navController: NavController,
    moDataHolder: MODataHolder,
) {
    dialog(
        route = MODestination.ESimActivation.route,
        dialogProperties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    ) {
        val activationCode = remember { checkNotNull(moDataHolder.eSimActivationCode) }
        val requestData = remember { moDataHolder.getSimActivationRequestDataOrThrow() }

        // On error, the error is written to the previous entry's saved state under the key error
        // before the pop. That entry is the steps screen this dialog was opened from, and its
        // state flow reads the same key to show the error. After the pop, previousBackStackEntry
        // would point to a different entry.
        ESimActivationDialog(
            activationData = requestData,
            activationCode = activationCode,
            onSuccess = { navController.onSuccessfulESimActivation(moDataHolder.activationProductCategory) },
            onError = { error ->
                navController.previousBackStackEntry?.savedStateHandle?.set("error", error)
                navController.popBackStack()
            },
        )
    }
}

/**
 * Clears the back stack up to and including the current graph, pushes intent selection as the new
 * base, then pushes the result screen on top. PREPAID goes to the summary at the Activation step
 * and POSTPAID to the SIM activation confirmation. Any other category leaves intent selection
 * showing. UNKNOWN or null throws, but only after the navigation above has already run.
 */
private fun NavController.onSuccessfulESimActivation(
    productCategory: ProductCategory?,
) {
    popBackStack(
        destinationId = graph.id,
        inclusive = true,
    )
    navigate(MODestination.IntentSelection.route)

    when (productCategory) {
        ProductCategory.PREPAID -> {
            navigate(MODestination.Summary.createRoute(MOFlowStep.Activation))
        }

        ProductCategory.POSTPAID -> {
            navigate(MODestination.SimActivationConfirmation.route)
        }

        ProductCategory.UNKNOWN,
        null,
        -> throw IllegalStateException("ProductCategory can't be null or unknown on successful eSIM activation")

        else -> {}
    }
}

/**
 * checkActivationDataOrThrow runs first, then msisdn and simNumber are asserted non-null with the
 * !! operator. Port-in fields are sent only for PortIn orders. For example, PortIn with Prepaid or
 * Subscription sends portInType and the old SIM number but no account number. PortIn with
 * BusinessSubscription sends portInType and the account number but no old SIM number. A non-PortIn
 * order sends all three as null.
 */
internal fun MODataHolder.getSimActivationRequestDataOrThrow(): SimActivationRequestData {
    checkActivationDataOrThrow()
    return SimActivationRequestData(
        msisdn = msisdn!!,
        simNumber = simNumber!!,
        orderNumber = orderNumber,
        portInType = portInType.takeIf { orderType == OrderType.PortIn },
        simNumberThirdParty = portInSimNumber.takeIf { orderType == OrderType.PortIn && (portInType == MOPortInAccountType.Prepaid || portInType == MOPortInAccountType.Subscription) },
        accountNumberThirdParty = portInAccountNumber.takeIf { orderType == OrderType.PortIn && portInType == MOPortInAccountType.BusinessSubscription },
    )
}

/**
 * orderType and simType must be non-null, or this throws. hasToppedUp is true only for PREPAID
 * with a top-up amount set: PREPAID with an amount gives true, and POSTPAID with one gives false.
 * newNumber carries the msisdn only for NewNumber orders and is null otherwise.
 */
private fun MODataHolder.getSimActivationConfirmationData(isActiveCustomer: Boolean): SimActivationConfirmationData {
    return SimActivationConfirmationData(
        isActiveCustomer = isActiveCustomer,
        flowType = flowType,
        orderType = checkNotNull(orderType),
        simType = checkNotNull(simType),
        productCategory = activationProductCategory,
        firstName = firstName,
        hasToppedUp = (activationProductCategory == ProductCategory.PREPAID && topUpAmount != null),
        newNumber = msisdn.takeIf { orderType == OrderType.NewNumber },
    )
}
