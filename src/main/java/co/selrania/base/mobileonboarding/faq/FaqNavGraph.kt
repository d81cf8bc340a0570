/*
 * Registers the FAQ overview screen as a composable destination on a navigation graph.
 */
package co.selrania.base.mobileonboarding.faq

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import co.selrania.base.mobileonboarding.navigation.MODestination

fun NavGraphBuilder.addFaq(
    navController: NavController,
) {
    composable(MODestination.FaqOverview.route) {
        // Passing navigateUp as a function reference lets the screen return to the previous
        // destination without holding the controller itself.
        FaqOverview(navController::navigateUp)
    }
}
