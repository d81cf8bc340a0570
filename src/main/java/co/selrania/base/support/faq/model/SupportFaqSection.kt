/*
 * Defines the fixed set of FAQ sections. Each section pairs a string id and a drawable icon with
 * title and body string resources and a read-only, ordered list of SupportFaqCategory entries.
 * Every Int field is an Android resource ID, not literal text, so changing wording means editing
 * string resources rather than this enum. Kotlin returns the constants in declaration order
 * through values() and entries, so reordering them here changes that order and every ordinal.
 * Nothing in the enum checks that ids are unique.
 */
package co.selrania.base.support.faq.model

import co.selrania.base.R

/**
 *
 *  This enum contains all information for the FAQ in form of a building block model.
 *
 *  To add new categories simply use [SupportFaqCategory] and then add it to the corresponding section
 *  in [SupportFaqSection].
 *
 *  You can also add a new section by creating a new enum entry.
 */
enum class SupportFaqSection(
    val id: String,
    val icon: Int,

    val title: Int,
    val body: Int,

    val categories: List<SupportFaqCategory>
) {

    /**
     * Account has two categories. Its resource names follow the pattern
     * support_faq_account_details_categoryNN_title, _body and _url. A new category would take the
     * next number, category03, and needs all three resources defined, because a reference to a
     * missing R field fails the build.
     */
    Account(
        id = "account",

        icon = R.drawable.ico_24_account,

        title = R.string.support_faq_overview_account_title,
        body = R.string.support_faq_overview_account_body,

        categories = listOf(
            SupportFaqCategory(
                title = R.string.support_faq_account_details_category01_title,
                body = R.string.support_faq_account_details_category01_body,
                url = R.string.support_faq_account_details_category01_url
            ),

            SupportFaqCategory(
                title = R.string.support_faq_account_details_category02_title,
                body = R.string.support_faq_account_details_category02_body,
                url = R.string.support_faq_account_details_category02_url
            )
        )
    ),
    /**
     * The id here is lowercase "simcard" while the constant name is SimCard, so any lookup by id
     * must compare against this string rather than Enum.name. This section holds four categories,
     * numbered category01 to category04.
     */
    SimCard(
        id = "simcard",

        icon = R.drawable.ico_24_simcard,

        title = R.string.support_faq_overview_simcard_title,
        body = R.string.support_faq_overview_simcard_body,

        categories = listOf(
            SupportFaqCategory(
                title = R.string.support_faq_simcard_details_category01_title,
                body = R.string.support_faq_simcard_details_category01_body,
                url = R.string.support_faq_simcard_details_category01_url
            ),

            SupportFaqCategory(
                title = R.string.support_faq_simcard_details_category02_title,
                body = R.string.support_faq_simcard_details_category02_body,
                url = R.string.support_faq_simcard_details_category02_url
            ),

            SupportFaqCategory(
                title = R.string.support_faq_simcard_details_category03_title,
                body = R.string.support_faq_simcard_details_category03_body,
                url = R.string.support_faq_simcard_details_category03_url
            ),

            SupportFaqCategory(
                title = R.string.support_faq_simcard_details_category04_title,
                body = R.string.support_faq_simcard_details_category04_body,
                url = R.string.support_faq_simcard_details_category04_url
            )
        )
    ),
    /**
     * Usage has three categories and uses the download drawable as its icon. The trailing comma
     * after the last category is valid Kotlin syntax and adds no element to the list.
     */
    Usage(
        id = "usage",

        icon = R.drawable.ico_24_download,

        title = R.string.support_faq_overview_usage_title,
        body = R.string.support_faq_overview_usage_body,

        categories = listOf(
            SupportFaqCategory(
                title = R.string.support_faq_usage_details_category01_title,
                body = R.string.support_faq_usage_details_category01_body,
                url = R.string.support_faq_usage_details_category01_url
            ),

            SupportFaqCategory(
                title = R.string.support_faq_usage_details_category02_title,
                body = R.string.support_faq_usage_details_category02_body,
                url = R.string.support_faq_usage_details_category02_url
            ),

            SupportFaqCategory(
                title = R.string.support_faq_usage_details_category03_title,
                body = R.string.support_faq_usage_details_category03_body,
                url = R.string.support_faq_usage_details_category03_url
            ),
        )
    ),
    /**
     * Payments has two categories, like Account. As in every category, url is a string resource
     * ID, so the link text lives in resources and can differ per locale like any other string.
     */
    Payments(
        id = "payments",

        icon = R.drawable.ico_24_epay,

        title = R.string.support_faq_overview_payments_title,
        body = R.string.support_faq_overview_payments_body,

        categories = listOf(
            SupportFaqCategory(
                title = R.string.support_faq_payments_details_category01_title,
                body = R.string.support_faq_payments_details_category01_body,
                url = R.string.support_faq_payments_details_category01_url
            ),

            SupportFaqCategory(
                title = R.string.support_faq_payments_details_category02_title,
                body = R.string.support_faq_payments_details_category02_body,
                url = R.string.support_faq_payments_details_category02_url
            )
        )
    ),
    /**
     * Plans has three categories. listOf keeps the written order, so category01 comes first when
     * this list is iterated, and moving a block here changes that order.
     */
    Plans(
        id = "plans",

        icon = R.drawable.ico_24_monthlyplans,

        title = R.string.support_faq_overview_plans_title,
        body = R.string.support_faq_overview_plans_body,

        categories = listOf(
            SupportFaqCategory(
                title = R.string.support_faq_plans_details_category01_title,
                body = R.string.support_faq_plans_details_category01_body,
                url = R.string.support_faq_plans_details_category01_url
            ),

            SupportFaqCategory(
                title = R.string.support_faq_plans_details_category02_title,
                body = R.string.support_faq_plans_details_category02_body,
                url = R.string.support_faq_plans_details_category02_url
            ),

            SupportFaqCategory(
                title = R.string.support_faq_plans_details_category03_title,
                body = R.string.support_faq_plans_details_category03_body,
                url = R.string.support_faq_plans_details_category03_url
            ),
        )
    ),
    /**
     * Network is the last constant and has four categories. The six constants hold ordinals 0 to
     * 5, so a section appended after this one would take ordinal 6 and become the final entry of
     * values().
     */
    Network(
        id = "network",

        icon = R.drawable.ico_24_network,

        title = R.string.support_faq_overview_network_title,
        body = R.string.support_faq_overview_network_body,

        categories = listOf(
            SupportFaqCategory(
                title = R.string.support_faq_network_details_category01_title,
                body = R.string.support_faq_network_details_category01_body,
                url = R.string.support_faq_network_details_category01_url
            ),

            SupportFaqCategory(
                title = R.string.support_faq_network_details_category02_title,
                body = R.string.support_faq_network_details_category02_body,
                url = R.string.support_faq_network_details_category02_url
            ),

            SupportFaqCategory(
                title = R.string.support_faq_network_details_category03_title,
                body = R.string.support_faq_network_details_category03_body,
                url = R.string.support_faq_network_details_category03_url
            ),

            SupportFaqCategory(
                title = R.string.support_faq_network_details_category04_title,
                body = R.string.support_faq_network_details_category04_body,
                url = R.string.support_faq_network_details_category04_url
            )
        )
    ),
}
