/*
 * Builds the mobile onboarding navigation graph in Compose and the helpers its screens use to move
 * through it. MONavigation hosts a NavHost where screens slide horizontally, except the FAQ
 * overview, which slides up over a fading screen and slides down when popped. Graph sections from
 * other builders, plus the selection screens and exit dialog defined here, all share one
 * MODataHolder. Selection callbacks clear and refill that holder before navigating, so the next
 * screen reads a consistent flow setup. onOrderIntentSelected picks the first order step from
 * remote feature flags, and the last helpers handle up-navigation and removing values from a
 * Bundle.
 */
package co.selrania.base.mobileonboarding.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import co.selrania.base.api.authentication.SessionState
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.navigation.isOnBackStack
import co.selrania.base.core.navigation.startInternalUriNewTask
import co.selrania.base.core.sharedcodebase.toSimTypeOrNull
import co.selrania.base.core.util.findActivity
import co.selrania.base.data.models.customer.SimType as CustomerSimType
import co.selrania.base.esim.swap.SimType
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.login.view.LoginActivity.RedirectAfterLogin
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.toDummyMOPlanType
import co.selrania.base.mobileonboarding.activation.addActivationGraph
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.faq.addFaq
import co.selrania.base.mobileonboarding.identification.onSuccessfulIdentification
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethod
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationViewModel
import co.selrania.base.mobileonboarding.intent.OrderActivateSelection
import co.selrania.base.mobileonboarding.intent.addIntentGraph
import co.selrania.base.mobileonboarding.intent.simselection.SimActivationSelection
import co.selrania.base.mobileonboarding.order.addOrderDestinations
import co.selrania.base.mobileonboarding.summary.addSummary
import co.selrania.base.ui.compose.components.dialog.ExitFlowConfirmationDialogContent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.androidx.compose.viewModel

/**
 * Used by both selection screens below as their FAQ action, and it triggers the vertical FAQ
 * transitions in the NavHost.
 */
fun NavController.openFaq() {
    navigate(MODestination.FaqOverview.route)
}

/**
 * startDestination is passed to NavHost as given, and openLogin is handed unchanged to the order
 * destinations, while the intent graph gets a fixed variant.
 */
@Composable
fun MONavigation(
    moDataHolder: MODataHolder,
    navController: NavHostController,
    startDestination: String,
    onNavigationReady: () -> Unit,
    openLogin: (addRedirectFlagsToIntent: Boolean, redirectAfterLogin: RedirectAfterLogin, mobileOnboardingFlowType: MOFlowType?) -> Unit,
    openEnvironmentSwitcher: () -> Unit,
) {
    // Each transition checks whether the FAQ overview is involved: as target when pushing, or as
    // initial state when popping. This keeps FAQ moving vertically while every other screen moves
    // horizontally.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = {
            if (targetState.destination.route == MODestination.FaqOverview.route) {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, AnimationSpecs.enterTransition())
            } else {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, AnimationSpecs.enterTransition())
            }
        },
        exitTransition = {
            if (targetState.destination.route == MODestination.FaqOverview.route) {
                // While the FAQ slides up, the screen underneath fades to alpha 0 instead of
                // sliding away.
                fadeOut(AnimationSpecs.exitTransition(), 0f)
            } else {
                // The outgoing screen travels only half a full slide, for example 540 px in a 1080
                // px wide container, so it lags behind the incoming screen.
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    AnimationSpecs.exitTransition(),
                    targetOffset = { fullOffset -> fullOffset / 2 }
                )
            }
        },
        popEnterTransition = {
            if (initialState.destination.route == MODestination.FaqOverview.route) {
                // When the FAQ is popped, the screen below fades back in from alpha 0 while the
                // FAQ slides down.
                fadeIn(AnimationSpecs.enterTransition(), 0f)
            } else {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, AnimationSpecs.enterTransition())
            }
        },
        popExitTransition = {
            if (initialState.destination.route == MODestination.FaqOverview.route) {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, AnimationSpecs.exitTransition())
            } else {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, AnimationSpecs.exitTransition())
            }
        }
    ) {
        // From the intent graph, login always opens without redirect flags, redirects to the app
        // and carries no onboarding flow type.
        addIntentGraph(
            moDataHolder = moDataHolder,
            navController = navController,
            openLogin = { openLogin(false, RedirectAfterLogin.App, null) },
            openEnvironmentSwitcher,
        )

        addOrderDestinations(moDataHolder, navController, openLogin)
        addActivationGraph(moDataHolder, navController)
        addFaq(navController)

        addExitFlowConfirmationDialog(navController)

        addOrderActivateSelection(moDataHolder, navController)
        addSimActivationSelection(moDataHolder, navController)
        addSummary(moDataHolder, navController)
    }

    // Keyed on Unit, so onNavigationReady runs once after the NavHost first enters composition and
    // not on every recomposition.
    LaunchedEffect(Unit) {
        onNavigationReady()
    }
}

private fun NavGraphBuilder.addOrderActivateSelection(
    moDataHolder: MODataHolder,
    navController: NavController,
) {
    composable(route = MODestination.OrderActivateSelection.route) {
        val identificationVM by viewModel<IdentificationViewModel>()
        // Until the session flow emits, the state counts as unauthenticated, so an early tap on
        // activation goes to method selection.
        val sessionState by identificationVM.sessionState.collectAsStateWithLifecycle(SessionState.UNAUTHENTICATED)
        OrderActivateSelection(
            navigateUp = { navController.navigateUpOrTriggerBackPress() },
            openActivationFlow = {
                if (sessionState == SessionState.UNAUTHENTICATED) {
                    navController.navigate(MODestination.OrderMethodSelection.route)
                } else {
                    navController.navigate(MODestination.SimActivationSelection.route)
                }
            },
            openOrderFlow = {
                moDataHolder.flowType = MOFlowType.Online
                navController.onOrderIntentSelected(moDataHolder)
            },
            openFaq = { navController.openFaq() },
        )
    }
}

/**
 * Checks run in order, so the postpaid flag wins even when eSIM acquisition is also on. Only the
 * postpaid branch leaves the plan type unset, because the plan selection screen picks it.
 */
fun NavController.onOrderIntentSelected(moDataHolder: MODataHolder) {
    when {
        RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.MobileOnboardingPostpaid) -> navigate(
            MODestination.PlanSelection.route
        )

        // A default plan is set, and the SIM type is left for the SIM type selection screen.
        RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.EsimAcquisition) -> {
            moDataHolder.setOrderPlanType(MOPlanType.default())
            navigate(MODestination.SimTypeSelection.route)
        }

        else -> {
            // With neither flag on, the order is fixed to the default plan and a physical SIM, and
            // the summary opens with no step.
            moDataHolder.setOrderPlanType(MOPlanType.default())
            moDataHolder.simType = SimType.PHYSICAL
            navigate(MODestination.Summary.createRoute(null))
        }
    }
}

private fun NavGraphBuilder.addSimActivationSelection(moDataHolder: MODataHolder, navController: NavController) {
    composable(route = MODestination.SimActivationSelection.route) {
        val coroutineScope = rememberCoroutineScope()
        val identificationVM by viewModel<IdentificationViewModel>()
        SimActivationSelection(
            onSimSelected = { simCard ->
                moDataHolder.run {
                    // Each option clears the holder first, so data from an earlier flow does not
                    // carry into this one.
                    clear()
                    flowType = MOFlowType.Online
                    // A SIM type that does not map to the swap SimType falls back to physical.
                    simType = simCard.simType.toSimTypeOrNull() ?: SimType.PHYSICAL
                    identificationMethod = IdentificationMethod.Login
                }
                when (simCard.simType) {
                    // Unknown SIMs are treated like physical ones and go to the input screen,
                    // prefilled with the card's SIM number and msisdn.
                    CustomerSimType.Physical, CustomerSimType.Unknown -> {
                        navController.navigate(
                            MODestination.SimActivationInput.createRoute(
                                simNumber = simCard.simCardNumber,
                                msisdn = simCard.msisdn
                            )
                        )
                    }

                    // eSIMs skip the input screen. The msisdn and a plan type derived from the
                    // contract are stored, with the default plan when the contract type is null,
                    // and the summary opens at the identification step.
                    CustomerSimType.Esim -> {
                        moDataHolder.run {
                            setMsisdn(simCard.msisdn)
                            setOrderPlanType(simCard.contractType?.toDummyMOPlanType() ?: MOPlanType.default())
                        }
                        navController.navigate(MODestination.Summary.createRoute(MOFlowStep.Identification))
                    }
                }
            },
            onOnlineOptionSelected = {
                moDataHolder.run {
                    clear()
                    flowType = MOFlowType.Online
                    identificationMethod = IdentificationMethod.Login
                    simType = SimType.PHYSICAL
                }
                navController.navigate(MODestination.Summary.createRoute(MOFlowStep.Identification))
            },
            onVoucherOptionSelected = {
                moDataHolder.run {
                    clear()
                    flowType = MOFlowType.GreyChannel
                    identificationMethod = IdentificationMethod.Login
                    simType = SimType.PHYSICAL
                }
                coroutineScope.launch {
                    // Any failure other than cancellation while getting the user info or
                    // navigating is logged, and the summary opens without a step.
                    runCatching {
                        val baseLoginUserData = identificationVM.getUserInfo()
                        moDataHolder.setBaseLoginUserData(baseLoginUserData)
                        navController.onSuccessfulIdentification(moDataHolder)
                    }.onFailure {
                        // runCatching also catches coroutine cancellation. Rethrowing it keeps
                        // cancellation working and stops it from being logged as an error or
                        // causing a navigation.
                        if (it is CancellationException) throw it
                        ExceptionLogger.logException(it)
                        navController.navigate(MODestination.Summary.createRoute(null))
                    }
                }
            },
            navigateUp = { navController.navigateUpOrTriggerBackPress() },
            openFaq = { navController.openFaq() },
        )
    }
}

/**
 * Registered as a dialog destination, so the screen underneath stays on the back stack while the
 * confirmation is shown.
 */
private fun NavGraphBuilder.addExitFlowConfirmationDialog(navController: NavController) {
    dialog(route = MODestination.ExitFlowConfirmationDialog.route) {
        ExitFlowConfirmationDialogContent(
            onConfirmExitFlow = {
                if (navController.isOnBackStack(MODestination.IntentSelection.route)) {
                    navController.popBackStack(MODestination.IntentSelection.route, inclusive = false)
                } else {
                    navController.context.startInternalUriNewTask("base-app://usage/overview")
                }
            },
            onCancelExitFlow = { navController.popBackStack() },
        )
    }
}

// Returns the value stored under key and removes it from the bundle if present.
@Suppress("UNCHECKED_CAST")
fun <T> Bundle.pop(key: String): T {
    val value = get(key)
    if (value != null) {
        remove(key)
    }
    // A missing key yields null. The cast to T is unchecked, so a type mismatch only fails where
    // the caller uses the value.
    return value as T
}

// Falls back to the activity's back press when there is nothing to navigate up to.
fun NavController.navigateUpOrTriggerBackPress() {
    // navigateUp returns false when there is no destination to go up to, for example on the
    // graph's start screen. The back press is skipped if the context has no activity.
    if (navigateUp().not()) {
        context.findActivity()?.onBackPressed()
    }
}
