/*
 * Defines the route strings for the FAQ screens; the details route adds a sectionId query
 * placeholder.
 */
package co.selrania.base.support.faq

internal object NavConstants {
    const val SECTIONS_OVERVIEW_ROUTE = "support/faq/sections"

    const val SECTION_ID = "sectionId"
    const val SECTION_DETAILS_ROUTE =
        "$SECTIONS_OVERVIEW_ROUTE?$SECTION_ID={$SECTION_ID}"
}
