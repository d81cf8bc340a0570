/*
 * Registers a nested top-up navigation flow of three screens: amount selection, payment method
 * selection and payment. The screens share state only through the MODataHolder. The amount screen
 * stores the amount, and the method screen stores the payment method. The payment screen then
 * reads the msisdn, the amount and the method together. Each later screen throws
 * IllegalArgumentException if an earlier value is missing, so the screens must be visited in this
 * order. Both skipping the top-up and an accepted payment lead to SimActivationConfirmation.
 */
package co.selrania.base.mobileonboarding.topup

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import co.selrania.base.mobileonboarding.MODataHolder
import co.selrania.base.mobileonboarding.navigation.MODestination
import co.selrania.base.mobileonboarding.navigation.openFaq
import co.selrania.base.mobileonboarding.topup.amount.TopUpAmountSelection
import co.selrania.base.mobileonboarding.topup.payment.TopUpPayment
import co.selrania.base.mobileonboarding.topup.payment.TopUpPaymentData
import co.selrania.base.mobileonboarding.topup.paymentmethod.TopUpPaymentMethodSelection

/**
 * Callers navigate to the TopUpGraph route, and the nested graph then opens at amount selection as
 * its start destination.
 */
fun NavGraphBuilder.addTopUpGraph(
    moDataHolder: MODataHolder,
    navController: NavController,
) = navigation(
    startDestination = MODestination.TopUpAmountSelection.route,
    route = MODestination.TopUpGraph.route,
) {
    addTopUpAmountSelection(
        moDataHolder = moDataHolder,
        navController = navController,
    )
    addTopUpPaymentMethodSelection(
        moDataHolder = moDataHolder,
        navController = navController,
    )
    addTopUpPayment(
        moDataHolder = moDataHolder,
        navController = navController,
    )
}

private fun NavGraphBuilder.addTopUpAmountSelection(
    moDataHolder: MODataHolder,
    navController: NavController,
) = composable(route = MODestination.TopUpAmountSelection.route) {
    // remember evaluates the block only on the entry's first composition. A null msisdn throws at
    // once, and later changes to the holder are not picked up by this screen.
    val msisdn = remember {
        moDataHolder.msisdn ?: throw IllegalArgumentException("Msisdn shouldn't be null when navigating to top-up amount selection screen")
    }

    // Confirming an amount stores only the inner amount value before moving on. Skip bypasses both
    // later screens.
    TopUpAmountSelection(
        msisdn = msisdn,
        onAmountConfirmed = {
            moDataHolder.setTopUpAmount(it.amount.amount)
            navController.navigate(route = MODestination.TopUpPaymentMethodSelection.route)
        },
        onSkipClick = {
            navController.navigate(route = MODestination.SimActivationConfirmation.route)
        },
        navigateUp = {
            navController.navigateUp()
        },
        openFaq = {
            navController.openFaq()
        },
    )
}

private fun NavGraphBuilder.addTopUpPaymentMethodSelection(
    moDataHolder: MODataHolder,
    navController: NavController,
) = composable(route = MODestination.TopUpPaymentMethodSelection.route) {

    // This check runs on every recomposition and its result is discarded. It only guards that the
    // amount step already ran.
    moDataHolder.topUpAmount ?: throw IllegalArgumentException("Top-up amount should not be null at this point in the flow.")

    TopUpPaymentMethodSelection(
        onPaymentMethodSelected = { paymentMethod ->
            moDataHolder.setTopUpPaymentMethod(paymentMethod)
            navController.navigate(route = MODestination.TopUpPayment.route)
        },
        navigateUp = {
            navController.navigateUp()
        },
        openFaq = {
            navController.openFaq()
        },
    )
}

private fun NavGraphBuilder.addTopUpPayment(
    moDataHolder: MODataHolder,
    navController: NavController,
) = composable(route = MODestination.TopUpPayment.route) {
    // All three values are cached on first composition, so a missing one fails as soon as the
    // screen opens.
    val msisdn = remember {
        moDataHolder.msisdn ?: throw IllegalArgumentException("Msisdn shouldn't be null when navigating to top-up amount selection screen")
    }
    val topUpAmount = remember {
        moDataHolder.topUpAmount ?: throw IllegalArgumentException("Top-up amount should not be null at this point in the flow.")
    }
    val paymentMethod = remember {
        moDataHolder.topUpPaymentMethod ?: throw IllegalArgumentException("Top-up payment method should not be null at this point in the flow")
    }

    // The payment data is rebuilt on each recomposition, but from the cached values, so its
    // contents stay fixed for this entry.
    TopUpPayment(
        data = TopUpPaymentData(
            msisdn = msisdn,
            amount = topUpAmount,
            paymentMethod = paymentMethod,
        ),
        onPaymentAccepted = {
            navController.navigate(route = MODestination.SimActivationConfirmation.route)
        },
        navigateUp = {
            navController.navigateUp()
        },
        openFaq = {
            navController.openFaq()
        },
    )
}
