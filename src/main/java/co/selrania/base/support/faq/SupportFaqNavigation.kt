/*
 * Hosts the FAQ's two screens in a NavHost of its own, starting at the sections overview. A tapped
 * section navigates to the details route built from its id. The details destination reads that id
 * back as a string argument and looks it up among the SupportFaqSection values. Up from the
 * details pops back to the overview, while up from the overview calls onClose.
 */
package co.selrania.base.support.faq

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import co.selrania.base.support.faq.details.SupportFaqSectionDetails
import co.selrania.base.support.faq.model.SupportFaqSection
import co.selrania.base.support.faq.overview.SupportFaqOverview

/**
 * The FAQ's own navigation: the sections overview, and a section's details found by the id in
 * its route. Up from the overview leaves the FAQ through onClose.
 */
@Composable
fun SupportFaqNavigation(onClose: () -> Unit) {
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = SupportFaqDestination.SectionsOverview.route) {
        composable(SupportFaqDestination.SectionsOverview.route) {
            SupportFaqOverview(
                onNavigateUp = onClose,
                onSectionClicked = { navController.navigate(SupportFaqDestination.SectionDetails.createRoute(it)) }
            )
        }
        composable(
            SupportFaqDestination.SectionDetails.route,
            arguments = listOf(navArgument(NavConstants.SECTION_ID) { type = NavType.StringType })
        ) { entry ->
            val sectionId = entry.arguments?.getString(NavConstants.SECTION_ID)
            // An id that matches no section renders nothing on this destination rather than
            // failing.
            SupportFaqSection.values().firstOrNull { it.id == sectionId }?.let { section ->
                SupportFaqSectionDetails(onNavigateUp = { navController.navigateUp() }, section = section)
            }
        }
    }
}
