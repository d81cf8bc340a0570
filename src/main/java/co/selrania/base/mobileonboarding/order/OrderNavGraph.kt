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
import co.selrania.base.mobileonboarding.core.model.MOPlanType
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

    // Login from identification is opened with true and returns to mobile onboarding with the
    // current flow type. Login from confirmation uses false and returns to the app with no flow
    // type.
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

    addCustomerMatch(
        moDataHolder = moDataHolder,
        navController = navController
    )

    addOrderTermsScreen(
        moDataHolder = moDataHolder,
        navController = navController
    )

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
    // This is registered as a dialog destination, so it is drawn over the previous screen.
    // usePlatformDefaultWidth = false lets the content set its own width.
    dialog(
        route = MODestination.OrderCreationLoadingDialog.route,
        arguments = listOf(
            navArgument("skip-customer-search") {
                skipCustomerSearchArgumentConfig()
            }
        ),
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false)
    ) { backStackEntry ->
        // Lazily resolves the AlertManager from Koin's root scope
        val rootScope = GlobalContext.get().scopeRegistry.rootScope
        // The Lazy is remembered so the same instance survives recomposition, and AlertManager is
        // looked up in Koin only when something first reads it. NONE mode takes no lock, so it
        // must only be read from one thread.
        val alertManager = remember {
            lazy(LazyThreadSafetyMode.NONE) { rootScope.get<AlertManager>() }
        }

        OrderCreationLoadingDialog(
            skipCustomerSearch = backStackEntry.arguments?.getBoolean("skip-customer-search") ?: false,
            moDataHolder = moDataHolder,
            callbacks = OrderCreationCallbacks(
                onDone = orderCreationDone(
                    moDataHolder = moDataHolder,
                    navController = navController
                ),
                onBack = orderCreationBack(navController),
                onFailed = orderCreationFailed(
                    navController = navController,
                    alertManager = alertManager
                )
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
        val onCloseClick = orderOverviewOnCloseClick(navController)
        // System back runs the same handler as the close button, so both leave the screen the same
        // way.
        BackHandler(onBack = onCloseClick)

        OrderOverview(
            moDataHolder = moDataHolder,
            onClose = onCloseClick,
            onEdit = orderOverviewOnEdit(navController),
            callbacks = OrderOverviewCallbacks(
                onConfirmClick = orderOverviewOnConfirm(navController),
                onCancel = orderOverviewOnCancel(navController)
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
        // The holder's values are captured once, when this destination enters composition. Later
        // changes to the holder are not seen here.
        val flowType = remember { moDataHolder.flowType }
        val simType = remember { moDataHolder.simType }
        val order = remember { moDataHolder.order }
        // If order is null, this throws IllegalStateException as well, not only when orderId is
        // null.
        val orderId = checkNotNull(order?.orderId) { "orderId shouldn't be null when navigating to SimOrderTerms" }
        val hasContractSummary = checkNotNull(order?.hasContractSummary) { "hasContractSummary shouldn't be null when navigating to SimOrderTerms" }

        val onCloseClick = orderTermsOnCloseClick(navController)
        BackHandler(onBack = onCloseClick)

        SimOrderTerms(
            orderId = orderId,
            hasContractSummary = hasContractSummary,
            onSignIn = orderTermsOnSignIn(
                flowType = flowType,
                simType = simType,
                navController = navController
            ),
            onCloseClick = onCloseClick,
            onBack = orderTermsOnBack(navController)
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
        // This runs every time this destination composes, not just the first time. From here on
        // the holder is empty, so later screens in this flow cannot read order data from it.
        moDataHolder.clear()

        OrderConfirmation(
            onDone = orderConfirmationOnDone(
                navController = navController,
                openLogin = openLogin,
            ),
            onBackToStartClick = orderConfirmationOnBack(navController)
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
                orderEditErrorArgumentConfig()
            }
        )
    ) { backStackEntry ->
        val error = remember(
            backStackEntry.arguments,
        ) {
            // A missing argument gives null, meaning no error. A string that is not an
            // OrderEditError name makes valueOf throw IllegalArgumentException.
            backStackEntry.arguments?.getString("error")?.let { OrderEditError.valueOf(it) }
        }

        // The key is this entry's handle, which stays the same, so the value is read once per
        // composition. If no plan was stored, null is passed on and getOrderEditData falls back to
        // orderPlanType.
        val planId = remember(backStackEntry.savedStateHandle) {
            backStackEntry.savedStateHandle.get<MOPlanType>("planId")
        }

        OrderEdit(
            data = moDataHolder.getOrderEditData(
                useCase = OrderEditData.UseCase.OrderEdit,
                error = error,
                updatedPlan = planId
            ),
            onBack = orderEditOnBack(navController),
            onRetry = orderEditOnRetry(navController),
            onEdit = orderEditOnEdit(navController),
            onOrderRequest = orderEditOnSave(moDataHolder, navController)
        )
    }
}

private fun NavGraphBuilder.addOrderEditPlanSelection(
    navController: NavController,
) {
    composable(
        route = MODestination.OrderEditPlanSelection.route,
        arguments = listOf(
            navArgument("type") {
                planTypeArgumentConfig()
            }
        )
    ) { backStackEntry ->
        val planType = remember(
            backStackEntry.arguments
        ) {
            backStackEntry.arguments?.getString("type")?.let { PlanType.valueOf(it) }
        }
        val title = stringResource(R.string.mobileonboarding_planselection_header_changeplan)

        // A missing "type" argument throws IllegalArgumentException here rather than showing an
        // empty selection.
        PlanSelection(
            title = title,
            planType = requireNotNull(planType),
            onSelect = planSelectionOnSelect(navController),
            onDetail = planSelectionOnDetail(navController),
            onBack = planSelectionOnBack(navController),
            onCancel = planSelectionOnCancel(navController)
        )
    }
}

private fun NavGraphBuilder.addOrderEditPlanDetail(
    navController: NavController,
) {
    composable(
        route = MODestination.OrderEditPlanDetail.route,
        arguments = listOf(
            navArgument("planId") {
                planIdArgumentConfig()
            }
        )
    ) { backStackEntry ->
        PlanDetail(
            planId = checkNotNull(backStackEntry.arguments?.getString("planId")),
            onSelect = planDetailOnSelect(navController),
            onBack = planDetailOnBack(navController)
        )
    }
}

private fun MOPlanType.toPlanSelectionType(): PlanType {
    // The when has no else, so adding a MOPlanType subtype fails compilation until it is mapped
    // here.
    return when (this) {
        is MOPlanType.PostPaidBusiness -> PlanType.PostpaidBusiness
        is MOPlanType.PostPaidResidential -> PlanType.PostpaidResidential
        is MOPlanType.Prepaid -> PlanType.Prepaid
    }
}

private fun NavGraphBuilder.addCustomerMatch(
    moDataHolder: MODataHolder,
    navController: NavController,
) {
    composable(
        route = MODestination.CustomerMatch.route,
        arguments = listOf(
            navArgument("match-type") {
                matchTypeArgumentConfig()
            }
        )
    ) { backStackEntry ->
        val matchType = CustomerMatchType.from(backStackEntry.arguments?.getString("match-type")).also { type ->
            require(type != CustomerMatchType.None)
        }
        CustomerMatch(
            firstName = moDataHolder.firstName,
            matchType = matchType,
            onClose = customerMatchOnClose(navController),
            onRetry = customerMatchOnRetry(navController),
            onConfirm = customerMatchOnConfirm(navController),
            onEdit = customerMatchOnEdit(navController)
        )
    }
}

fun NavGraphBuilder.addESimValidationDialog(
    moDataHolder: MODataHolder,
    navController: NavController
) {
    dialog(MODestination.ESimValidationDialog.route) {
        // The msisdn must be set before this dialog opens, or composition throws. It is read once
        // and kept across recompositions.
        val msisdn = remember { checkNotNull(moDataHolder.msisdn) }
        ESimValidationDialog(
            msisdn = msisdn,
            onConfirm = eSimValidationOnConfirm(
                moDataHolder = moDataHolder,
                navController = navController,
            ),
            onDismiss = eSimValidationOnDismiss(navController)
        )
    }
}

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
    companyAddress = companyInfo?.billingAddress,
    order = order
)
