/*
 * Builds the manual identification part of the onboarding navigation: a nested graph of input
 * screens and a final validation dialog. Each screen stores what the user entered in one
 * ManualIdentificationViewModel, which is scoped to the nested graph's back stack entry, so later
 * screens and the dialog see earlier input. After storing, each screen calls
 * navigateToNextManIdStep, which uses the plan type's ordered step list to pick the next screen,
 * or the validation dialog once no step is left. The dialog starts validation, reads the resulting
 * NAVS score and either hands the data to moDataHolder or raises an identification error. Failed
 * soft checks are counted in moDataHolder.navsCheckAttempts, which outlives this graph's view
 * model.
 */
package co.selrania.base.mobileonboarding.identification.manual

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import androidx.navigation.navigation
import co.selrania.base.R
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.postErrorBottomAlert
import co.selrania.base.core.navigation.getAndSetInitialNavigationFlag
import co.selrania.base.mobileonboarding.LocalMOOrderPlanType
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.identification.manual.steps.address.ManualIdentificationAddressInput
import co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo.ManualIdentificationCompanyInfoInput
import co.selrania.base.mobileonboarding.identification.manual.steps.contactinfo.ManualIdentificationContactInfoInput
import co.selrania.base.mobileonboarding.identification.manual.steps.dateofbirth.ManualIdentificationDateOfBirthInput
import co.selrania.base.mobileonboarding.identification.manual.steps.idcard.IdentityCardInputError
import co.selrania.base.mobileonboarding.identification.manual.steps.idcard.ManualIdentificationIdentityCardInput
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationError
import co.selrania.base.mobileonboarding.identification.onIdentificationError
import co.selrania.base.mobileonboarding.identification.onSuccessfulIdentification
import co.selrania.base.mobileonboarding.navigation.MODestination
import co.selrania.base.model.Text
import co.selrania.base.ui.compose.components.loading.LoadingDialogContent
import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * Every list in getSteps begins with ContactInfo, so the start destination matches the first step
 * of every plan type; any plan whose list started with another step would make this start
 * destination wrong.
 */
@Suppress("LongMethod")
internal fun NavGraphBuilder.addManualIdentificationNavGraph(
    moDataHolder: MODataHolder,
    navController: NavController
) {
    navigation(
        startDestination = MODestination.ManualIdentificationContactInfoInput.route,
        route = MODestination.ManualIdentification.route,
    ) {
        addContactInfoInput(navController)
        addAddressInput(navController)
        addDateOfBirthInput(navController)
        addIdentityCardInput(moDataHolder, navController)
        addCompanyInfoInput(navController)
        addValidationDialog(moDataHolder, navController)
    }
}

/**
 * Returns the ordered input steps for a plan type. The order sets both the forward path and what
 * back returns to, because each step is pushed on top of the one before.
 */
private fun getSteps(planType: MOPlanType) =
    when (planType) {
        is MOPlanType.Prepaid -> listOf(
            ManIdStep.ContactInfo,
            ManIdStep.DateOfBirth,
            ManIdStep.Address
        )

        is MOPlanType.PostPaidResidential -> listOf(
            ManIdStep.ContactInfo,
            ManIdStep.IdentityCardData,
            ManIdStep.Address
        )

        is MOPlanType.PostPaidBusiness -> listOf(
            ManIdStep.ContactInfo,
            ManIdStep.DateOfBirth,
            ManIdStep.CompanyInfo,
            ManIdStep.Address
        )
    }

private fun getNextStep(planType: MOPlanType, currentStep: ManIdStep): ManIdStep? {
    val steps = getSteps(planType)

    // indexOf gives -1 when the step is not in the list, so -1 + 1 selects index 0. Example for
    // Prepaid: DateOfBirth is at index 1, giving Address; Address is at index 2, and getOrNull(3)
    // gives null, which the caller treats as the end.
    return steps.getOrNull(steps.indexOf(currentStep) + 1)
}

internal fun NavController.navigateToNextManIdStep(
    planType: MOPlanType,
    currentStep: ManIdStep,
) {
    // After the last step, the entered data is validated
    val destination = getNextStep(planType, currentStep).let { nextStep ->
        when (nextStep) {
            ManIdStep.ContactInfo -> MODestination.ManualIdentificationContactInfoInput
            ManIdStep.Address -> MODestination.ManualIdentificationAddressInput
            ManIdStep.DateOfBirth -> MODestination.ManualIdentificationDateOfBirthInput
            ManIdStep.IdentityCardData -> MODestination.ManualIdentificationIdentityCardInput
            ManIdStep.CompanyInfo -> MODestination.ManualIdentificationCompanyInfoInput
            // A null next step means the current step was the last one in the plan's list, so the
            // validation dialog is shown next.
            null -> MODestination.ManualIdentificationValidationDialog
        }
    }

    // Each step is pushed on top of the previous one, so a plain popBackStack from any screen
    // returns to the step before it.
    navigate(destination.route)
}

private fun NavGraphBuilder.addContactInfoInput(navController: NavController) {
    // The screen callbacks are passed by position: initial-navigation flag, submit, back, then
    // close. Close pops the whole nested graph, including its entry, which also discards the
    // shared view model.
    composable(MODestination.ManualIdentificationContactInfoInput.route) { backStackEntry ->
        val viewModel = getViewModel(navController = navController, entry = backStackEntry)
        // The plan type is read once per composition and captured by the submit lambda, so the
        // next step is always chosen for the plan active on this screen.
        val planType = LocalMOOrderPlanType.current
        ManualIdentificationContactInfoInput(
            backStackEntry.getAndSetInitialNavigationFlag(),
            { contactInfo ->
                viewModel.setContactInfo(contactInfo)
                navController.navigateToNextManIdStep(planType, ManIdStep.ContactInfo)
            },
            { navController.popBackStack() },
            { navController.popBackStack(MODestination.ManualIdentification.route, inclusive = true) }
        )
    }
}

private fun NavGraphBuilder.addAddressInput(navController: NavController) {
    composable(MODestination.ManualIdentificationAddressInput.route) { backStackEntry ->
        val viewModel = getViewModel(navController = navController, entry = backStackEntry)
        val planType = LocalMOOrderPlanType.current
        ManualIdentificationAddressInput(
            viewModel.contactInfo?.firstName,
            backStackEntry.getAndSetInitialNavigationFlag(),
            { address, billingAddress ->
                viewModel.setAddresses(address, billingAddress)
                navController.navigateToNextManIdStep(planType, ManIdStep.Address)
            },
            { navController.popBackStack() },
            { navController.popBackStack(MODestination.ManualIdentification.route, inclusive = true) }
        )
    }
}

private fun NavGraphBuilder.addDateOfBirthInput(navController: NavController) {
    composable(MODestination.ManualIdentificationDateOfBirthInput.route) { backStackEntry ->
        val viewModel = getViewModel(navController = navController, entry = backStackEntry)
        val planType = LocalMOOrderPlanType.current
        ManualIdentificationDateOfBirthInput(
            backStackEntry.getAndSetInitialNavigationFlag(),
            { dateOfBirth ->
                viewModel.setDateOfBirth(dateOfBirth)
                navController.navigateToNextManIdStep(planType, ManIdStep.DateOfBirth)
            },
            { navController.popBackStack() },
            { navController.popBackStack(MODestination.ManualIdentification.route, inclusive = true) }
        )
    }
}

@Suppress("LongMethod")
private fun NavGraphBuilder.addIdentityCardInput(
    moDataHolder: MODataHolder,
    navController: NavController
) {
    // This route takes an optional, nullable string argument named "error" that carries an
    // IdentityCardInputError name back to the screen.
    composable(
        route = MODestination.ManualIdentificationIdentityCardInput.route,
        arguments = listOf(
            navArgument("error") {
                type = NavType.StringType
                nullable = true
            }
        )
    ) { backStackEntry ->
        // Optional error passed back to this screen after a failed check
        val error = remember(backStackEntry.arguments) {
            // valueOf requires the exact enum constant name and throws IllegalArgumentException
            // for any other string. The remember key makes this parse run again only when the
            // arguments bundle changes.
            backStackEntry.arguments?.getString("error")?.let { IdentityCardInputError.valueOf(it) }
        }

        val viewModel = getViewModel(navController = navController, entry = backStackEntry)
        val planType = LocalMOOrderPlanType.current
        ManualIdentificationIdentityCardInput(
            viewModel.identityCardData,
            backStackEntry.getAndSetInitialNavigationFlag(),
            { identityCardData ->
                viewModel.setIdentityCardData(identityCardData)
                navController.navigateToNextManIdStep(planType, ManIdStep.IdentityCardData)
            },
            error,
            { navController.popBackStack() },
            navController::navigateUp
        )
    }
}

private fun NavGraphBuilder.addCompanyInfoInput(navController: NavController) {
    composable(MODestination.ManualIdentificationCompanyInfoInput.route) { backStackEntry ->
        val viewModel = getViewModel(navController = navController, entry = backStackEntry)
        val planType = LocalMOOrderPlanType.current

        ManualIdentificationCompanyInfoInput(
            backStackEntry.getAndSetInitialNavigationFlag(),
            { companyInfo ->
                viewModel.setCompanyInfo(companyInfo)
                navController.navigateToNextManIdStep(planType, ManIdStep.CompanyInfo)
            },
            { navController.popBackStack() },
            { navController.popBackStack(MODestination.ManualIdentification.route, inclusive = true) }
        )
    }
}

@Suppress("LongMethod")
private fun NavGraphBuilder.addValidationDialog(
    moDataHolder: MODataHolder,
    navController: NavController
) {
    dialog(
        route = MODestination.ManualIdentificationValidationDialog.route,
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false)
    ) { backStackEntry ->
        LoadingDialogContent(
            stringResource(R.string.mobileonboarding_date_of_birth_validation_loading_title),
            stringResource(R.string.mobileonboarding_date_of_birth_validation_loading_body)
        )

        val viewModel = getViewModel(navController = navController, entry = backStackEntry)
        // This branch is re-evaluated on each recomposition, and the result is acted on once it
        // leaves Idle or Loading.
        when (val validationState = viewModel.validationState) {
            is ManualIdentificationViewModel.ValidationState.Success -> {
                // The dialog is popped first so that the error or success navigation starts from
                // the last input step, not from the dialog.
                navController.popBackStack()
                // A missing score or one of 10 and below is a hard failure, below 78 a soft failure
                val navsScore = validationState.data.navsScore.toIntOrNull()
                // Worked cases: "85" parses to 85, which passes both checks and counts as success.
                // "50" is a soft failure. "abc" gives null and "7" is at most 10, so both are hard
                // failures.
                if (navsScore != null && navsScore > 10) {
                    if (navsScore < 78) {
                        moDataHolder.navsCheckAttempts += 1
                        // The counter lives in moDataHolder, not in the graph-scoped view model,
                        // so it survives leaving this graph. The first soft failure makes it 1,
                        // which is below 2, giving NavsSoftFailure. The second makes it 2, giving
                        // NavsSoftFailureFinalAttempt.
                        if (moDataHolder.navsCheckAttempts < 2) {
                            navController.onIdentificationError(IdentificationError.NavsSoftFailure)
                        } else {
                            navController.onIdentificationError(IdentificationError.NavsSoftFailureFinalAttempt)
                        }
                    } else {
                        moDataHolder.setManualInputUserData(validationState.data)
                        navController.onSuccessfulIdentification(moDataHolder)
                    }
                } else {
                    navController.onIdentificationError(IdentificationError.NavsHardFailure)
                }
                // The view model outlives this dialog, so its result is cleared here. A later
                // visit to the dialog then does not act on this same result again.
                viewModel.resetValidationState()
            }

            is ManualIdentificationViewModel.ValidationState.Error -> {
                // AlertManager is resolved from Koin at the point of composition.
                val alertManager: AlertManager = get()
                alertManager.postErrorBottomAlert(
                    Text.fromStringRes(validationState.message.title ?: validationState.message.body),
                    Text.fromStringRes(validationState.message.body)
                )
                navController.popBackStack()
                viewModel.resetValidationState()
            }

            // While idle or loading nothing is done here, and the loading content above stays
            // shown.
            ManualIdentificationViewModel.ValidationState.Idle,
            ManualIdentificationViewModel.ValidationState.Loading -> Unit
        }

        // A Unit key runs validate once each time the dialog enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.validate()
        }
    }
}

/**
 * Every screen in this graph calls this with its own back stack entry, but all of them resolve to
 * the same owner, the nested graph's entry.
 */
@Composable
private fun getViewModel(
    navController: NavController,
    entry: NavBackStackEntry
): ManualIdentificationViewModel {
    val planType = LocalMOOrderPlanType.current
    val owner: ViewModelStoreOwner = rememberManualIdentificationGraphEntry(
        navController = navController,
        entry = entry
    )
    // The lambda is remembered per plan type, and Koin calls it to pass the plan type to the view
    // model's definition.
    val parameters = remember(planType) { { parametersOf(planType) } }

    // The view model is scoped to the manual identification graph entry. Because the owner is
    // the graph entry, every step screen gets the same instance, so values entered in earlier
    // steps are still present at validation.
    return org.koin.androidx.compose.getViewModel(owner = owner, parameters = parameters)
}

/**
 * getBackStackEntry throws IllegalArgumentException when the manual identification route is not on
 * the back stack. The remember key looks the entry up again only when the calling screen's entry
 * changes.
 */
@Composable
private fun rememberManualIdentificationGraphEntry(
    navController: NavController,
    entry: NavBackStackEntry
) = remember(entry) {
    return@remember navController.getBackStackEntry(
        route = MODestination.ManualIdentification.route
    )
}
