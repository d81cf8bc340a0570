/*
 * Hosts the inbox screens in their own NavHost. Tapping a message navigates to a details route
 * built from its uuid, and the details screen reads that uuid back from the route's argument.
 */
package co.selrania.base.inboxmessages

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import co.selrania.base.inboxmessages.details.InboxMessageDetails
import co.selrania.base.inboxmessages.overview.InboxMessagesOverview

/**
 * The inbox flow: the overview, and the details of one message by its uuid. Back from the overview
 * leaves the flow through onExit.
 */
@Composable
fun InboxMessagesNavigation(onExit: () -> Unit) {
    // The controller is remembered, so the back stack survives recomposition of this function.
    val navController = rememberNavController()
    // The overview is the start destination, so details always sit on top of it in the back stack.
    NavHost(
        navController = navController,
        startDestination = InboxMessagesDestination.overviewRoute
    ) {
        composable(route = InboxMessagesDestination.overviewRoute) {
            InboxMessagesOverview(
                onNavigateBack = onExit,
                onMessageClicked = { message ->
                    navController.navigate(InboxMessagesDestination.buildDetailsRoute(message.messageUuid))
                }
            )
        }
        // The uuid is a string argument; if it is missing, the details screen gets an empty
        // string.
        composable(
            route = InboxMessagesDestination.detailsRoute,
            arguments = listOf(navArgument(InboxMessagesDestination.MESSAGE_UUID) { type = NavType.StringType })
        ) { entry ->
            InboxMessageDetails(
                onNavigateBack = { navController.navigateUp() },
                onMessageDisplayed = {},
                messageUuid = entry.arguments?.getString(InboxMessagesDestination.MESSAGE_UUID).orEmpty()
            )
        }
    }
}
