/*
 * Registers the order part of mobile onboarding as Compose navigation destinations, all sharing
 * one MODataHolder that carries order state between screens. The loading dialog stores the created
 * order, the overview, terms and edit screens read it, and the confirmation screen clears it.
 * Control runs from the loading dialog to the overview, then to terms, and from terms to
 * activation confirmation, eSIM validation or order confirmation. Editing loops back through the
 * loading dialog with customer search skipped. Plan selection and plan detail hand their result to
 * the edit screen through its back stack entry's savedStateHandle under "planId".
 */
package co.selrania.base.mobileonboarding.order

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import co.selrania.base.R
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.data.models.customer.CustomerMatchType
import co.selrania.base.login.view.LoginActivity.RedirectAfterLogin
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.navigation.openFaq
import co.selrania.base.mobileonboarding.order.creation.OrderCreationViewModel
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.alert.postErrorBottomAlert
import co.selrania.base.core.navigation.isOnBackStack
import co.selrania.base.data.models.mobile.IncorrectVoucherException
import co.selrania.base.data.models.mobile.InvalidPortInMsisdnException
import co.selrania.base.esim.swap.SimType
import co.selrania.base.model.Text
import androidx.navigation.NavType
import co.selrania.base.mobileonboarding.identification.addIdentificationGraph
import co.selrania.base.mobileonboarding.msisdnportin.addMsisdnPortInGraph
import co.selrania.base.mobileonboarding.navigation.MODestination
import co.selrania.base.mobileonboarding.order.confirmation.OrderConfirmation
import co.selrania.base.mobileonboarding.order.creation.OrderCreationCallbacks
import co.selrania.base.mobileonboarding.order.creation.OrderCreationLoadingDialog
import co.selrania.base.mobileonboarding.order.customermatch.CustomerMatch
import co.selrania.base.mobileonboarding.order.edit.OrderEditData
import co.selrania.base.mobileonboarding.order.edit.OrderEditError
import co.selrania.base.mobileonboarding.order.edit.OrderEdit
import co.selrania.base.mobileonboarding.order.esimvalidation.ESimValidationDialog
import co.selrania.base.mobileonboarding.order.overview.OrderOverviewCallbacks
import co.selrania.base.mobileonboarding.order.overview.OrderOverview
import co.selrania.base.mobileonboarding.order.terms.SimOrderTerms
import co.selrania.base.mobileonboarding.planselection.PlanSelection
import co.selrania.base.mobileonboarding.planselection.PlanType
import org.koin.core.context.GlobalContext
import kotlin.LazyThreadSafetyMode
import unnamed.PlanDetail

/**
 * Adds the destinations of the order flow to the navgraph.
 */
fun NavGraphBuilder.addOrderDestinations(
    moDataHolder: MODataHolder,
    navController: NavController,
    openLogin: (Boolean, RedirectAfterLogin, MOFlowType?) -> Unit,
) {
    addMsisdnPortInGraph(moDataHolder, navController)

    // The identification subgraph reports a flow type, which is passed on to login together with
    // true and the mobile onboarding redirect.
    addIdentificationGraph(moDataHolder, navController) { flowType ->
        openLogin(true, RedirectAfterLogin.MobileOnboarding, flowType)
    }

    addOrderCreationLoadingDialog(
        moDataHolder = moDataHolder,
        navController = navController
    )

    addOrderOverview(
        moDataHolder = moDataHolder,
        navController = navController
    )

    // moDataHolder.flowType is read when the lambda runs, not when the graph is built, so a flow
    // type changed later in the flow is the one passed to login.
    addCustomerMatch(
        moDataHolder = moDataHolder,
        navController = navController,
        openLogin = { openLogin(true, RedirectAfterLogin.MobileOnboarding, moDataHolder.flowType) },
    )

    addOrderTermsScreen(
        moDataHolder = moDataHolder,
        navController = navController
    )

    // Here login gets false, the App redirect and no flow type. By the time this runs, the
    // confirmation screen has already cleared the holder.
    addOrderConfirmation(
        moDataHolder = moDataHolder,
        navController = navController,
        openLogin = {
            openLogin(false, RedirectAfterLogin.App, null)
        }
    )

    addOrderEdit(
        moDataHolder = moDataHolder,
        navController = navController
    )

    addOrderEditPlanSelection(
        navController = navController
    )

    addOrderEditPlanDetail(
        navController = navController
    )

    addESimValidationDialog(
        moDataHolder = moDataHolder,
        navController = navController
    )
}

private fun NavGraphBuilder.addOrderCreationLoadingDialog(
    moDataHolder: MODataHolder,
    navController: NavController,
) {
    // The argument defaults to false when absent, so the customer search runs unless a caller asks
    // to skip it, as edit and customer match do.
    dialog(
        route = MODestination.OrderCreationLoadingDialog.route,
        arguments = listOf(
            navArgument("skip-customer-search") {
                type = NavType.BoolType
                defaultValue = false
            }
        ),
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false)
    ) { backStackEntry ->
        // Lazily resolves the AlertManager from Koin's root scope
        val rootScope = GlobalContext.get().scopeRegistry.rootScope
        // remember keeps the same Lazy across recompositions. Koin is queried at most once for
        // this entry, and only when the generic error branch reads value.
        val alertManager = remember {
            lazy(LazyThreadSafetyMode.NONE) { rootScope.get<AlertManager>() }
        }

        // Every callback pops this dialog before navigating, so the loading dialog never stays
        // under the next screen. On a generic error, popping it leaves the user on the previous
        // screen with the alert shown.
        OrderCreationLoadingDialog(
            skipCustomerSearch = backStackEntry.arguments?.getBoolean("skip-customer-search") ?: false,
            dataHolder = moDataHolder,
            callbacks = OrderCreationCallbacks(
                onOrderCreated = { order ->
                    moDataHolder.setOrderData(order)
                    navController.popBackStack()
                    navController.navigate(MODestination.OrderOverview.route)
                },
                onCustomerMatch = { type ->
                    navController.popBackStack()
                    navController.navigate(MODestination.CustomerMatch.createRoute(type))
                },
                onError = { e ->
                    navController.popBackStack()
                    when (e) {
                        is InvalidPortInMsisdnException ->
                            navController.navigate(MODestination.OrderEdit.createRoute(OrderEditError.InvalidPortInMsisdn))
                        is IncorrectVoucherException ->
                            navController.navigate(MODestination.SimActivationVoucherInput.createRoute(error = true))
                        else -> {
                            // The mapped message may be null, or may lack a title or body, and
                            // each part falls back to the generic string on its own. For example,
                            // a message with a title but a null body shows that title with the
                            // generic body.
                            val message = OrderCreationViewModel.getErrorMessage(e)
                            alertManager.value.postErrorBottomAlert(
                                title = message?.title ?: Text.fromStringRes(R.string.core_error_generic_title),
                                body = message?.body ?: Text.fromStringRes(R.string.core_error_generic_body),
                            )
                        }
                    }
                },
            )
        )
    }
}

private fun NavGraphBuilder.addOrderOverview(
    moDataHolder: MODataHolder,
    navController: NavController,
) {
    composable(
        route = MODestination.OrderOverview.route,
    ) {
        // Both the close button and system back open the exit confirmation dialog instead of
        // popping the overview.
        val onCloseClick = { navController.navigate(MODestination.ExitFlowConfirmationDialog.route) }
        BackHandler(onBack = onCloseClick)

        OrderOverview(
            moDataHolder = moDataHolder,
            onCloseClick = onCloseClick,
            openFaq = { navController.openFaq() },
            callbacks = OrderOverviewCallbacks(
                onConfirmClick = { navController.navigate(MODestination.OrderTerms.route) },
                onEditClick = { navController.navigate(MODestination.OrderEdit.createRoute(null)) },
            )
        )
    }
}

private fun NavGraphBuilder.addOrderTermsScreen(
    moDataHolder: MODataHolder,
    navController: NavController,
) {
    composable(
        route = MODestination.OrderTerms.route,
    ) {
        // These remember blocks capture the holder's values on first composition. Later changes to
        // the holder do not alter them while this entry stays composed.
        val flowType = remember { moDataHolder.flowType }
        val simType = remember { moDataHolder.simType }
        val order = remember { moDataHolder.order }
        // checkNotNull throws IllegalStateException with the given message if there is no order or
        // no id. This destination therefore needs an order stored in the holder first.
        val orderId = checkNotNull(order?.orderId) { "orderId shouldn't be null when navigating to SimOrderTerms" }
        val hasContractSummary = checkNotNull(order?.hasContractSummary) { "hasContractSummary shouldn't be null when navigating to SimOrderTerms" }

        val onCloseClick = { navController.navigate(MODestination.ExitFlowConfirmationDialog.route) }
        BackHandler(onBack = onCloseClick)

        SimOrderTerms(
            orderId = orderId,
            hasContractSummary = hasContractSummary,
            // A signed order is activated from here: a grey-channel SIM with the order itself, an eSIM once
            // its profile is validated; a physical SIM ordered online comes by mail.
            onOrderSubmitted = {
                when {
                    // The grey channel check comes first, so a grey-channel eSIM goes to
                    // activation confirmation, not to eSIM validation. Only a non-grey-channel
                    // ESIM reaches the validation dialog.
                    flowType == MOFlowType.GreyChannel -> navController.navigate(MODestination.SimActivationConfirmation.route)
                    simType == SimType.ESIM -> navController.navigate(MODestination.ESimValidationDialog.route)
                    else -> navController.navigate(MODestination.OrderConfirmation.route)
                }
            },
            onCloseClick = onCloseClick,
            openFaq = { navController.openFaq() },
        )
    }
}

private fun NavGraphBuilder.addOrderConfirmation(
    moDataHolder: MODataHolder,
    navController: NavController,
    openLogin: () -> Unit,
) {
    composable(
        route = MODestination.OrderConfirmation.route
    ) {
        // clear() is called each time this content composes, not once, so the holder is empty
        // whenever the confirmation is on screen.
        moDataHolder.clear()

        OrderConfirmation(
            onBackToStartClick = {
                if (navController.isOnBackStack(MODestination.IntentSelection.route)) {
                    navController.popBackStack(MODestination.IntentSelection.route, inclusive = false)
                } else {
                    openLogin()
                }
            },
            openFaq = { navController.openFaq() },
        )
    }
}

private fun NavGraphBuilder.addOrderEdit(
    moDataHolder: MODataHolder,
    navController: NavController,
) {
    composable(
        route = MODestination.OrderEdit.route,
        arguments = listOf(
            navArgument("error") {
                // A null error means the edit screen was opened from the overview, which passes
                // null.
                type = NavType.StringType
                nullable = true
            }
        )
    ) { backStackEntry ->
        val error = remember(
            backStackEntry.arguments,
        ) {
            // valueOf throws IllegalArgumentException if the string is not an OrderEditError name.
            // The result is recomputed only when the arguments bundle changes.
            backStackEntry.arguments?.getString("error")?.let { OrderEditError.valueOf(it) }
        }

        // Reads the plan stored by onEditPlanSelected. Null means no plan was picked, so the
        // holder's own plan type is used.
        val planId = remember(backStackEntry.savedStateHandle) {
            backStackEntry.savedStateHandle.get<MOPlanType>("planId")
        }

        // On update, the overview is popped inclusively, which also removes this edit screen above
        // it. The loading dialog then builds the order again with customer search skipped, and on
        // success it opens a new overview.
        OrderEdit(
            orderEditData = moDataHolder.getOrderEditData(
                useCase = OrderEditData.UseCase.OrderEdit,
                error = error,
                updatedPlan = planId
            ),
            navigateUp = { navController.navigateUp() },
            openFaq = { navController.openFaq() },
            editPlan = { planType ->
                navController.navigate(MODestination.OrderEditPlanSelection.createRoute(planType.toPlanSelectionType()))
            },
            onDataUpdated = { data ->
                // The order is made again from the edited data.
                moDataHolder.setOrderData(data)
                navController.popBackStack(MODestination.OrderOverview.route, inclusive = true)
                navController.navigate(MODestination.OrderCreationLoadingDialog.createRoute(skipCustomerSearch = true))
            },
        )
    }
}

private fun NavGraphBuilder.addOrderEditPlanSelection(
    navController: NavController,
) {
    // The type argument carries a PlanType enum name produced by toPlanSelectionType.
    composable(
        route = MODestination.OrderEditPlanSelection.route,
        arguments = listOf(
            navArgument("type") {
                type = NavType.StringType
            }
        )
    ) { backStackEntry ->
        val planType = remember(
            backStackEntry.arguments
        ) {
            // valueOf throws on a name that is not a PlanType. A missing argument gives null,
            // which requireNotNull below rejects with IllegalArgumentException.
            backStackEntry.arguments?.getString("type")?.let { PlanType.valueOf(it) }
        }
        val title = stringResource(R.string.mobileonboarding_planselection_header_changeplan)

        PlanSelection(
            title = title,
            planType = requireNotNull(planType),
            onPlanSelected = { navController.onEditPlanSelected(it) },
            showPlanDetails = { navController.navigate(MODestination.OrderEditPlanDetail.createRoute(it)) },
            navigateUp = { navController.navigateUp() },
            openFaq = { navController.openFaq() },
        )
    }
}

private fun NavGraphBuilder.addOrderEditPlanDetail(
    navController: NavController,
) {
    // planId must be present: checkNotNull throws IllegalStateException if the argument is
    // missing.
    composable(
        route = MODestination.OrderEditPlanDetail.route,
        arguments = listOf(
            navArgument("planId") {
                type = NavType.StringType
            }
        )
    ) { backStackEntry ->
        PlanDetail(
            planId = checkNotNull(backStackEntry.arguments?.getString("planId")),
            onPlanSelected = { navController.onEditPlanSelected(it) },
            navigateUp = { navController.navigateUp() },
        )
    }
}

/**
 * Hands the chosen plan back to the order edit screen, which reads it under "planId".
 */
private fun NavController.onEditPlanSelected(planType: MOPlanType) {
    // getBackStackEntry throws IllegalArgumentException if OrderEdit is not on the back stack. The
    // value is written while the entry exists, then the pop removes the selection and detail
    // screens above the edit screen.
    getBackStackEntry(MODestination.OrderEdit.route).savedStateHandle["planId"] = planType
    popBackStack(MODestination.OrderEdit.route, inclusive = false)
}

private fun MOPlanType.toPlanSelectionType(): PlanType {
    // This when has no else, so MOPlanType must be sealed and a new subtype fails compilation
    // until it is mapped. For example, Prepaid maps to PlanType.Prepaid.
    return when (this) {
        is MOPlanType.PostPaidBusiness -> PlanType.PostpaidBusiness
        is MOPlanType.PostPaidResidential -> PlanType.PostpaidResidential
        is MOPlanType.Prepaid -> PlanType.Prepaid
    }
}

private fun NavGraphBuilder.addCustomerMatch(
    moDataHolder: MODataHolder,
    navController: NavController,
    openLogin: () -> Unit,
) {
    // The match type comes from CustomerMatchType.from, and require throws
    // IllegalArgumentException when it is None, so this screen only shows a real match.
    composable(
        route = MODestination.CustomerMatch.route,
        arguments = listOf(
            navArgument("match-type") {
                type = NavType.StringType
            }
        )
    ) { backStackEntry ->
        val matchType = CustomerMatchType.from(backStackEntry.arguments?.getString("match-type")).also { type ->
            require(type != CustomerMatchType.None)
        }
        // Continuing as a new customer goes back to the loading dialog with skip-customer-search
        // set to true.
        CustomerMatch(
            firstName = moDataHolder.firstName,
            matchType = matchType,
            navigateUp = { navController.navigateUp() },
            openFaq = { navController.openFaq() },
            openLogin = openLogin,
            continueAsNewCustomer = {
                navController.navigate(MODestination.OrderCreationLoadingDialog.createRoute(skipCustomerSearch = true))
            },
        )
    }
}

fun NavGraphBuilder.addESimValidationDialog(
    moDataHolder: MODataHolder,
    navController: NavController
) {
    dialog(MODestination.ESimValidationDialog.route) {
        // msisdn is read once per entry. checkNotNull throws if the holder has no number when the
        // dialog opens.
        val msisdn = remember { checkNotNull(moDataHolder.msisdn) }
        // On success, the activation data is stored, the dialog is popped and Summary opens at the
        // Identification step. On error, the exception is logged and only the dialog is popped, so
        // the terms screen under it shows again with no alert.
        ESimValidationDialog(
            msisdn = msisdn,
            onESimValidated = { data ->
                moDataHolder.setESimActivationData(data)
                navController.popBackStack()
                navController.navigate(MODestination.Summary.createRoute(MOFlowStep.Identification))
            },
            onError = { e ->
                ExceptionLogger.logException(e)
                navController.popBackStack()
            },
        )
    }
}

/**
 * Builds edit data from the holder. identificationMethod!! throws NullPointerException if it is
 * unset, and updatedPlan replaces only orderPlanType. The address choice still uses the holder's
 * own plan: with a business holder plan and a residential updatedPlan, it takes the company
 * delivery address, or null when companyInfo is null. billingAddress always comes from
 * companyInfo, whatever the plan.
 */
fun MODataHolder.getOrderEditData(
    useCase: OrderEditData.UseCase,
    error: OrderEditError?,
    updatedPlan: MOPlanType? = null,
) = OrderEditData(
    flowType = flowType,
    orderType = orderType,
    orderPlanType = updatedPlan ?: orderPlanType,
    simType = simType,
    identificationMethod = identificationMethod!!,
    useCase = useCase,
    error = error,
    email = email,
    contactPhoneNumber = contactPhoneNumber,
    msisdn = msisdn,
    address = if (orderPlanType.isBusiness)
        companyInfo?.deliveryAddress
    else
        address,
    billingAddress = companyInfo?.billingAddress,
    order = order
)
