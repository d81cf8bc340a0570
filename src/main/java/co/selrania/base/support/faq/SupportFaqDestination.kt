/*
 * Pairs each FAQ screen with its route pattern and turns a section into a concrete details route
 * for navigation.
 */
package co.selrania.base.support.faq

import android.net.Uri
import co.selrania.base.support.faq.model.SupportFaqSection

sealed class SupportFaqDestination(val route: String) {
    object SectionDetails : SupportFaqDestination(NavConstants.SECTION_DETAILS_ROUTE) {
        fun createRoute(section: SupportFaqSection) =
            Uri.Builder().run {
                path(NavConstants.SECTIONS_OVERVIEW_ROUTE)
                // Fills the placeholder. For example, section id "abc" gives
                // "support/faq/sections?sectionId=abc", which matches SECTION_DETAILS_ROUTE.
                appendQueryParameter(NavConstants.SECTION_ID, section.id)
                build().toString()
            }
    }

    object SectionsOverview : SupportFaqDestination(NavConstants.SECTIONS_OVERVIEW_ROUTE)
}
